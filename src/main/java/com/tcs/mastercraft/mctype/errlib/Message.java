package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftSerializableObject;
import com.tcs.mastercraft.mctype.WebArchConstantIntf;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A message whose code is nonzero counts as a failure. Text fields start as empty strings, and
 * setMessage skips null arguments, so the getters return null only after an explicit null is set.
 */
public class Message extends MasterCraftSerializableObject{

	private static final long serialVersionUID = 1L;
	private int code = 0;
	private int rowNumber;
    private boolean jflag;
    private String errorNumber;
    private boolean loggingRequired;
    private String actionRequired;
    private String shortDescription;
    private String longDescription;
    private Properties properties;
    private String sourceComponent;
    /**
     * The args fill the %s slots in getCompleteShortDesc, in order from arg1 to arg5.
     */
    public String arg1 = "";
    public String arg2 = "";
    public String arg3 = "";
    public String arg4 = "";
    public String arg5 = "";
    public String filename;
    public int lineno;
    
    /**
     * Default Class Constructor
     */
    public Message ()
    {
     	this.errorNumber = "";
        this.actionRequired = "";
        this.shortDescription = "";
        this.longDescription = "";
        this.sourceComponent = "";
        this.filename = "";
       
        // Each message gets its own Properties object here. setProp replaces it with the caller's
        // object rather than a copy; deepcopy gives it a copy of the source's.
        this.properties = new Properties();
      
    }
    
    public int getMessageType() 
    {
	// Always 0 for this class.
	return 0;
    }
    
	public int getId() 
	{
		// Always 0 for this class.
		return 0;
	}
	
    /**
     * Copies the fields of the given message into this instance
     * @param iMessage
     */
    @Override
    public void deepcopy(Object iMessage)
    {
    	// Throws ClassCastException if the argument is not a Message. A caller whose argument is
    	// typed Message is routed to the overload below.
    	Message m = (Message)iMessage;
    	
    	this.code = m.code;
    	this.rowNumber =m.rowNumber;
    	this.jflag = m.jflag;
    	this.arg1 = m.arg1;
    	this.arg2 = m.arg2;
    	this.arg3 = m.arg3;
    	this.arg4 = m.arg4;
    	this.arg5 = m.arg5;
    	this.setLongDesc(m.getLongDesc());
    	this.setShortDesc(m.getShortDesc());
    	this.setActionReqd(m.getActionReqd());
    	this.setErrNo(m.getErrNo());
    	this.setLoggingReqd(m.getLoggingReqd());
    	this.filename = m.filename;
    	this.lineno = m.lineno;
    	// The copy gets its own Properties object, so a change made through either message stays
    	// in that message.
    	this.setProp(m.getProp() == null ? null : (Properties)m.getProp().clone());
    	this.setSourceComponent(m.getSourceComponent());
    
    }
    
    public void deepcopy(Message iMessage)
    {
    	// Strings are immutable, so copying their references is enough for the text fields.
    	this.code = iMessage.code;
    	this.rowNumber =iMessage.rowNumber;
    	this.jflag = iMessage.jflag;
    	this.arg1 = iMessage.arg1;
    	this.arg2 = iMessage.arg2;
    	this.arg3 = iMessage.arg3;
    	this.arg4 = iMessage.arg4;
    	this.arg5 = iMessage.arg5;
    	this.setLongDesc(iMessage.getLongDesc());
    	this.setShortDesc(iMessage.getShortDesc());
    	this.setActionReqd(iMessage.getActionReqd());
    	this.setErrNo(iMessage.getErrNo());
    	this.setLoggingReqd(iMessage.getLoggingReqd());
    	this.filename = iMessage.filename;
    	this.lineno = iMessage.lineno;
    	this.setProp(iMessage.getProp() == null ? null : (Properties)iMessage.getProp().clone());
    	this.setSourceComponent(iMessage.getSourceComponent());
	
    }
    
    /**
     * Getter Method for the instance variable -- code
     * @return code
     */
    public int getCode()
    {
    	return code;
    }
    
    /**
     * Getter Method for the instance variable -- rownum
     * @return rowNumber
     */
    public int getRowNum()
    {
    	return rowNumber;
    }
    
    
   
    /**
     * Setter method for the instance variable -- code
     * @param icode
     */
    public void setCode(int icode)
    {
    	this.code = icode;
    }
    
    /**
     * Setter method for the instance variable -- rowNumber
     * @param irownum
     */
     public void setRowNum(int irownum)
     {
     	rowNumber = irownum;
     }
     
     /**
      * Getter method for ErrorNumber
      * @return errorNumber
      */
     public String getErrNo()
     {
     	return errorNumber;
     }
     
     /**
      * Getter method for getting LoggingRequired Flag
      * @return loggingRequired Flag
      */
     public boolean getLoggingReqd()
     {
     	return loggingRequired;
     }
     
     /**
      * Getter method for getting Long Description
      * @return longDescription
      */
     public String getLongDesc()
     {
     	return longDescription;
     }
     
     /**
      * Getter method for getting Short Description
      * @return shortDescription
      */
     public String getShortDesc()
     {
     	return shortDescription;
     }
     
     /**
      * Fills the %s placeholders of a fixed template text with arg1 to arg5, in order
      * @return the filled-in text
      */
     public String getCompleteShortDesc()
     {
     	// The template is fixed here, and shortDescription is not read. It has four %s slots, so
     	// arg1 to arg4 are used; with arg1 = "a", the result starts "This is a method and".
     	String template = new String("This is %s method and %s mthod and %s method and %s method and method.");
    	char[] array = template.toCharArray();
    	String completeDesc = "";
    	char[] paddedArray = new char[template.length()];
    	System.arraycopy(array, 0, paddedArray, 0, template.length());
    	completeDesc = completeDesc.copyValueOf(paddedArray);
    	int count = 1;
    	while(true)
    	{
    		// Each pass searches again from the start and replaces only the first remaining %s.
    		// Because of this, count decides which arg goes into which slot.
    		Pattern p = Pattern.compile("%s");
    		Matcher m = p.matcher(completeDesc);
    		boolean b = m.find();
    		// quoteReplacement makes any $ or \ in an arg literal text rather than a group
    		// reference.
    		if(b == false)
    			break;
    		else
    			if(count == 1)
    				completeDesc = m.replaceFirst(Matcher.quoteReplacement(arg1));
    			else if(count == 2)
    				completeDesc = m.replaceFirst(Matcher.quoteReplacement(arg2));
    			else if(count == 3)
    				completeDesc = m.replaceFirst(Matcher.quoteReplacement(arg3));
    			else if(count == 4)
    				completeDesc = m.replaceFirst(Matcher.quoteReplacement(arg4));
    			else if(count == 5)
    				completeDesc = m.replaceFirst(Matcher.quoteReplacement(arg5));
    		count++;
    	}
    	return completeDesc;
     }
         
     /**
      * Getter method for getting Properties
      * @return properties
      */
     public Properties getProp()
     {
     	return properties;
     }
     
     /**
      * Getter method for getting Action Required
      * @return actionRequired
      */
     public String getActionReqd()
     {
     	return actionRequired;
     }
     
     /**
      * Getter method for getting Source Component
      * @return sourceComponent
      */
     public String getSourceComponent()
     {
     	return sourceComponent;
     }
     
     
     /**
      * Setter method for setting ErrorNumber
      * @param iErrNo
      */
    public void setErrNo(String iErrNo)
    {
    	errorNumber = iErrNo;
    }
    
    
     /**
      * Setter method for setting Logging Required
      * @param iLoggingReqd
      */
    public void setLoggingReqd(boolean iLoggingReqd)
    {
    	loggingRequired = iLoggingReqd;
    }
    
     /**
      * Setter method for setting Long Description
      * @param iLongDesc
      */
    public void setLongDesc(String iLongDesc)
    {
    	longDescription = iLongDesc;
    }
    

    /**
     * Setter method for setting Short Description
     * @param iShortDesc
     */
   public void setShortDesc(String iShortDesc)
   {
	   shortDescription = iShortDesc;
   }
   
   /**
    * Setter method for setting Properties
    * @param iProp
    */
  public void setProp(Properties iProp)
  {
  	properties = iProp;
  }
  

  /**
   * Setter method for setting Action Required
   * @param iActionReqd
   */
 public void setActionReqd(String iActionReqd)
 {
 	actionRequired = iActionReqd;
 }
 
 /**
  * Setter method for setting Source Component
  * @param iSourceComponent
  */
 public void setSourceComponent(String iSourceComponent)
 {
 	sourceComponent = iSourceComponent;
 }
  
 /**
  * sets message related info to variable attribute of Message class, taking the file name and line number
  * from the caller of addMessage
  * @return FAIL status if the message code is not zero, otherwise PASS status
  */
public ErrorType setMessage(int messageId,int rowNo, String ErrNo, boolean LoggingReqd, String ActionReqd, String ShortDesc, String LongDesc, Properties Prop, String SourceComponent, String data1, String data2, String data3, String data4, String data5,boolean warnFlag){
	String filename = null;
	
	// This Throwable is only created, never thrown. Its stack trace, recorded when it is
	// constructed, is what LocationInfo receives.
	Throwable fakeException = new Throwable();
	LocationInfo li = new LocationInfo(fakeException, "ErrorMessages.ErrMessages.addMessage");
	
	// The three caller names are tried in order. The next one is used only while the file name is
	// still null.
	if (li.getFileName() == null) {
		li = new LocationInfo(fakeException, "com.tcs.mastercraft.mctype.ServerContext.addMessage");
	}
	if (li.getFileName() == null) {
		li = new LocationInfo(fakeException, "com.tcs.mastercraft.mctype.errlib.MessageArray.addMessage");
	}
	
	
	filename = li.getFileName();
	int line = 0;
	String strLineNumber = li.getLineNumber();
	
	// A missing or non-numeric line number becomes 0 instead of failing the call.
	if (strLineNumber == null) {
		line = 0;
	}
	else {
		try {
			line = Integer.parseInt(strLineNumber);
		}
		catch (NumberFormatException e) {
			line = 0;
		}
	}
	
	// Every argument is passed on unchanged; only the file name and line number found above are
	// added.
	return setMessage(messageId,rowNo, ErrNo, LoggingReqd, ActionReqd, ShortDesc, LongDesc, Prop, SourceComponent, data1, data2, data3, data4,data5,warnFlag,filename,line);
	
}
public ErrorType setMessage(int messageId,int rowNo){
	// This passes nulls, so the text fields and args keep their current values. The file name and
	// line number still come from the stack lookup.
	return setMessage(messageId,rowNo, null, false, null, null, null, null, null, null, null, null, null,null,false);
}

public ErrorType setMessage(int messageId,int rowNo, String filename, int lineNo){
	// This skips the stack lookup and stores the given file name and line number as they are.
	return setMessage(messageId,rowNo, null, false, null, null, null, null, null, null, null, null, null,null,false,filename,lineNo);
	
}
/**
 * sets message related info to variable attribute of Message class; null arguments leave the current values
 * @return FAIL status if the message code is not zero, otherwise PASS status
 */
public ErrorType setMessage(int messageId,int rowNo, String ErrNo, boolean LoggingReqd, String ActionReqd, String ShortDesc, String LongDesc, Properties Prop, String SourceComponent, String data1, String data2, String data3, String data4, String data5,boolean warnFlag,String scriptName,int lineNumber){
	// A null argument leaves the stored value unchanged. Code, row number, logging flag, line
	// number and file name are always overwritten, even when the file name is null.
	if (data1 != null) {
		this.arg1 = data1;
	}
	if (data2 != null) {
		this.arg2 = data2;
	}
	if (data3 != null) {
		this.arg3 = data3;
	}
	if (data4 != null) {
		this.arg4 = data4;
	}
	if (data5 != null) {
		this.arg5 = data5;
	}
	if(LongDesc!= null)
	{
		this.setLongDesc(LongDesc);
	}
	if(ShortDesc!= null)
	{
		this.setShortDesc(ShortDesc);
	}
	if(ActionReqd!= null)
	{
		this.setActionReqd(ActionReqd);
	}
	if(ErrNo!= null)
	{
		this.setErrNo(ErrNo);
	}
	if(Prop!= null)
	{
		this.setProp(Prop);
	}
	if(SourceComponent!= null)
	{
		this.setSourceComponent(SourceComponent);
	}
	this.setCode(messageId);
	this.setRowNum(rowNo);
	this.setLoggingReqd(LoggingReqd);
	this.setlineno(lineNumber);	
	this.setfilename(scriptName);
	
// XL_ERROR is returned for any nonzero code, including negative ones. XL_SUCCESS is returned
// only for 0.
if(this.getCode()!=0){
	return new ErrorType(WebArchConstantIntf.XL_ERROR);
}
return new ErrorType(WebArchConstantIntf.XL_SUCCESS);
}	

/**
 * setter method for setting filename
 * @param filename
 */
public void setfilename(String filename)
{
	this.filename = filename;
}

/**
 * setter method for setting lineno
 * @param lineno
 */
public void setlineno(int lineno)
{
	this.lineno = lineno;
}

public String getfilename()
{
	return this.filename;
}

public int getlineno()
{
	return this.lineno;
}

	@Override
	public String toString() {
		// Writes one "name = value" line per field. A null field shows as "null", and properties
		// uses the Properties object's own text form.
		StringBuilder iMessageString= new StringBuilder();
		iMessageString.append("class Message: ");
		iMessageString.append("\n");
		iMessageString.append("actionRequired = ");
		iMessageString.append(actionRequired);
		iMessageString.append("\n");
		iMessageString.append("arg1 = ");
		iMessageString.append(arg1);
		iMessageString.append("\n");
		iMessageString.append("arg2 = ");
		iMessageString.append(arg2);
		iMessageString.append("\n");
		iMessageString.append("arg3 = ");
		iMessageString.append(arg3);
		iMessageString.append("\n");
		iMessageString.append("arg4 = ");
		iMessageString.append(arg4);
		iMessageString.append("\n");
		iMessageString.append("arg5 = ");
		iMessageString.append(arg5);
		iMessageString.append("\n");
		iMessageString.append("code = ");
		iMessageString.append(code);
		iMessageString.append("\n");
		iMessageString.append("errorNumber = ");
		iMessageString.append(errorNumber);
		iMessageString.append("\n");
		iMessageString.append("filename =");
		iMessageString.append(filename);
		iMessageString.append("\n");
		iMessageString.append("jflag = ");
		iMessageString.append(jflag);
		iMessageString.append("\n");
		iMessageString.append("lineno = ");
		iMessageString.append(lineno);
		iMessageString.append("\n");
		iMessageString.append("loggingrequired = ");
		iMessageString.append(loggingRequired);
		iMessageString.append("\n");
		iMessageString.append("longDescription = ");
		iMessageString.append(longDescription);
		iMessageString.append("\n");
		iMessageString.append("properties = ");
		iMessageString.append(properties);
		iMessageString.append("\n");
		iMessageString.append("rowNumber = ");
		iMessageString.append(rowNumber);
		iMessageString.append("\n");
		iMessageString.append("shortDescription = ");
		iMessageString.append(shortDescription);
		iMessageString.append("\n");
		iMessageString.append("sourceComponent = ");
		iMessageString.append(sourceComponent);
		iMessageString.append("\n");
		return iMessageString.toString();
	}
}
