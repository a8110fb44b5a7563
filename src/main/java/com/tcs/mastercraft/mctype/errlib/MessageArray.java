package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.MasterCraftVector;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.tcs.mastercraft.mcutil.QuartzUtil;

import java.io.Serializable;
import java.util.Properties;

import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_CRITICAL;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_ERROR;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_EXCEPTION;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_FAILURE;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_INFORMATION;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_SEVERE;
import static com.tcs.mastercraft.mctype.WebArchConstantIntf.XL_WARNING;

/**
 * The class to hold a collection of Message objects. It provides methods to add and remove elements from the vector.
 * Also provides functionality for deleting messages based on their message id.
 */

public class MessageArray extends MasterCraftVector implements Serializable{  
    private static final long serialVersionUID = 952126684094711685L;
    private static final int MAXMESSAGES = 5;

    /**
     * Counters per severity, kept in step by addMessage, the delete methods and replaceMessage.
     * The setters overwrite them without looking at the stored messages.
     */
    private int numOfInformation = 0;
    private int numOfWarning = 0;
    private int numOfException = 0;
    private int numOfError = 0;
    private int numOfSevereError = 0;
    private int numOfCriticalError = 0;

    private ErrorType maxSeverity = new ErrorType();
    
    
    public MessageArray() {
        super(MAXMESSAGES,MAXMESSAGES);
    }
    
    /**
     * Resets every counter, including exceptions, and replaces maxSeverity with a new default
     * ErrorType, so an object returned earlier by getMaxSeverity no longer tracks this array.
     */
    public void clearMessages(){  
        numOfInformation = 0;
        numOfWarning = 0;
        numOfException = 0;
        numOfError = 0;
        numOfSevereError = 0;
        numOfCriticalError = 0;
        maxSeverity = new ErrorType();
        clearVector();
    }
    
    
    
    /**
     * Stores the given object itself. addMessage later updates it in place, so the caller's
     * ErrorType changes with it.
     */
    public void setMaxSeverity(ErrorType iErrorType){
        maxSeverity = iErrorType;
    }
    
    /**
     * @return ErrorType maxSeverity
     */
    public ErrorType getMaxSeverity() {
        return maxSeverity;
    }    
        
    /**
     * @return int numOfInformation
     */
    public int getNumOfInformation() {
        return numOfInformation;
    }
    
    /**
     * @return int numOfWarning
     */
    public int getNumOfWarning() {
        return numOfWarning;
    }
    
    /**
     * @return int numOfError
     */
    public int getNumOfError() {
        return numOfError;
    }
    
    /**
     * @return Returns the numOfSevereError.
     */
    public int getNumOfSevereError() {
        return numOfSevereError;
    }
    /**
     * @return Returns the numOfCriticalError.
     */
    public int getNumOfCriticalError() {
        return numOfCriticalError;
    }
    
    
    public void setNumOfInformation(int iint){
        numOfInformation = iint;
    }
    public void setNumOfWarning(int iint){
        numOfWarning = iint;
    }
    public void setNumOfError(int iint){
        numOfError = iint;
    } 
    public void setNumOfSevereError(int iint){
        numOfSevereError = iint;
    }
    public void setNumOfCriticalError(int iint){
        numOfCriticalError = iint;
    }
    
    public void incrementNumOfInformation(){
        ++numOfInformation;
    }
    public void incrementNumOfWarning(){
        ++numOfWarning;
    }
    public void incrementNumOfError(){
        ++numOfError;
    } 
    public void incrementNumOfSevereError(){
        ++numOfSevereError;
    }
    public void incrementNumOfCriticalError(){
        ++numOfCriticalError;
    }
    
    
    
    
    
    
    /**
     * Copies the counters and the max severity object but no messages; a null argument changes
     * nothing. Afterwards the max severity object is shared with the source.
     */
    public void setMessageArray(MessageArray iMessageArray) {
        if(iMessageArray != null){
            setMaxSeverity(iMessageArray.getMaxSeverity());
            setNumOfInformation(iMessageArray.getNumOfInformation());
            setNumOfWarning(iMessageArray.getNumOfWarning());
            setNumOfError(iMessageArray.getNumOfError());
            setNumOfSevereError(iMessageArray.getNumOfSevereError());
            setNumOfCriticalError(iMessageArray.getNumOfCriticalError());
        }
    }

    /**
     * Does a deepcopy of the obj passed to it
     * @param inst_Message_Array Object to be does deepcopy of.
     */
    @Override
    public void deepcopy(Object inst_Message_Array){
        // A null source leaves this array unchanged; a non-null object that is not a MessageArray
        // fails the cast.
        if(inst_Message_Array != null){
            MessageArray v = (MessageArray)inst_Message_Array;
            setMaxSeverity(new ErrorType(v.getMaxSeverity().getValue()));
            setNumOfInformation(v.getNumOfInformation());
            setNumOfWarning(v.getNumOfWarning());
            setNumOfError(v.getNumOfError());
            setNumOfSevereError(v.getNumOfSevereError());
            setNumOfCriticalError(v.getNumOfCriticalError());
            // Own messages are dropped before the superclass copies the source's elements.
            clearVector();
            super.deepcopy(inst_Message_Array);
        }
    }

    /**
     * Does a deepcopy of the obj passed to it
     * @param inst_Message_Array Object to be does deepcopy of.
     */
    public void deepcopy(MessageArray inst_Message_Array){
        // Same steps as the Object overload, without the cast.
        if(inst_Message_Array != null){
            MessageArray v = inst_Message_Array;
            setMaxSeverity(new ErrorType(v.getMaxSeverity().getValue()));
            setNumOfInformation(v.getNumOfInformation());
            setNumOfWarning(v.getNumOfWarning());
            setNumOfError(v.getNumOfError());
            setNumOfSevereError(v.getNumOfSevereError());
            setNumOfCriticalError(v.getNumOfCriticalError());
            clearVector();
            super.deepcopy(inst_Message_Array);
        }
    }    
    
    
    /**
     * Creates a message object and adds it to the message array.
     * @param iMessageId Id of the message
     * @param iErr_severity severity of the message
     * @param iRowNo row number
     * @return ErrorType holding the severity of the added message (left unset for information and skipped messages)
     */
    public ErrorType addMessage(int iMessageId,int iErr_severity, int iRowNo){
        return addMessage(iMessageId, new ErrorType(iErr_severity), iRowNo,null,false,null, null,null,null,null, null,null,null,null,null);
    }
    
    /**
     * Creates a message object and adds it to the message array.
     * @param iMessageId Id of the message
     * @param iErr_severity severity of the message
     * @param iRowNo row number
     * @param data1 data1
     * @return ErrorType holding the severity of the added message (left unset for information and skipped messages)
     */
    public ErrorType addMessage(int iMessageId,int iErr_severity, int iRowNo, String data1){
        return addMessage(iMessageId, new ErrorType(iErr_severity), iRowNo,null,false,null, null,null,null, null,data1,null,null,null,null);
    }
    /**
     * Creates a message object and adds it to the message array.
     * @param iMessageId Id of the message
     * @param iErr_severity severity of the message
     * @param iRowNo row number
     * @param data1 data1
     * @param data2 data2
     * @return ErrorType holding the severity of the added message (left unset for information and skipped messages)
     */
    public ErrorType addMessage(int iMessageId,int iErr_severity, int iRowNo,String data1, String data2){
        return addMessage(iMessageId, new ErrorType(iErr_severity), iRowNo,null,false,null, null,null,null, null,data1,data2,null,null,null);
    }
    /**
     * Creates a message object and adds it to the message array.
     * @param iMessageId Id of the message
     * @param iErr_severity severity of the message
     * @param iRowNo row number
     * @param data1 data1
     * @param data2 data2
     * @param data3 data3
     * @return ErrorType holding the severity of the added message (left unset for information and skipped messages)
     */
    public ErrorType addMessage(int iMessageId,int iErr_severity, int iRowNo,String data1, String data2, String data3){
        return addMessage(iMessageId,new ErrorType(iErr_severity),iRowNo,null,false,null,null,null,null, null,data1,data2,data3,null,null);
    }
    /**
     * Creates a message object and adds it to the message array.
     * @param iMessageId Id of the message
     * @param iErr_severity severity of the message
     * @param iRowNo row number
     * @param data1 data1
     * @param data2 data2
     * @param data3 data3
     * @param data4 data4
     * @return ErrorType holding the severity of the added message (left unset for information and skipped messages)
     */
    public ErrorType addMessage(int iMessageId,int iErr_severity, int iRowNo,String data1, String data2, String data3,String data4){
        return addMessage(iMessageId,new ErrorType(iErr_severity),iRowNo,null,false,null,null,null,null, null,data1,data2,data3,data4,null);
    }
    /**
     * Creates a message object and adds it to the message array.
     * @param iMessageId Id of the message
     * @param iErr_severity severity of the message
     * @param iRowNo row number
     * @param data1 data1
     * @param data2 data2
     * @param data3 data3
     * @param data4 data4
     * @param data5 data5
     * @return ErrorType holding the severity of the added message (left unset for information and skipped messages)
     */
    public ErrorType addMessage(int iMessageId,int iErr_severity, int iRowNo,String data1, String data2, String data3,String data4,String data5){
        return addMessage(iMessageId,new ErrorType(iErr_severity),iRowNo,null,false,null,null,null,null, null,data1,data2,data3,data4,data5);
    }
    
    /**
     * Creates a message object and adds it to the message array, recording the caller's file name and line number.
     * @param iMessageId Id of the message
     * @param iErr_severity severity of the message
     * @param iRowNo row number
     * @param iErrNo error number
     * @param iLoggingReqd whether logging is required
     * @param iActionReqd action required
     * @param iShortDesc short description
     * @param iLongDesc long description
     * @param iProp properties
     * @param iSourceComponent source component
     * @param data1 data1
     * @param data2 data2
     * @param data3 data3
     * @param data4 data4
     * @param data5 data5
     * @return ErrorType holding the severity of the added message (left unset for information and skipped messages)
     */
    public ErrorType addMessage(int iMessageId,int iErr_severity, int iRowNo,String iErrNo, boolean iLoggingReqd,
                String iActionReqd, String iShortDesc, String iLongDesc, Properties iProp, String iSourceComponent, String data1, 
                                String data2, String data3,String data4,String data5){
        
        // The Throwable captures the current call stack. Each method name is tried in turn until
        // LocationInfo yields a file name, so the order decides which caller's location is
        // recorded.
        Throwable throwable = new Throwable();
        LocationInfo locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.errlib.ErrMessageBase.addMessage");
        if (locationinfo.getFileName() == null)
            locationinfo = new LocationInfo(throwable, "ErrorMessages.ErrMessages.addMessage");
        if (locationinfo.getFileName() == null)
            locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.ServerContext.addMessage");
        if (locationinfo.getFileName() == null)
            locationinfo = new LocationInfo(throwable, "com.tcs.mastercraft.mctype.errlib.MessageArray.addMessage");
        // A missing or non-numeric line number is recorded as 0.
        String lineNo = locationinfo.getLineNumber();
        int line=0;
        if (lineNo == null)
            line=0;
        else
         try {
                line=Integer.parseInt(lineNo);
         } catch (NumberFormatException e) {
             line=0;
            }
        
        return addMessage(iMessageId,iErr_severity,iRowNo,iErrNo, iLoggingReqd,iActionReqd,iShortDesc,iLongDesc,iProp, iSourceComponent,data1,
                data2,data3,data4,data5,locationinfo.getFileName(),line);        
    }
    
    public ErrorType addMessage(int iMessageId,int iErr_severity, int iRowNo,String iErrNo, boolean iLoggingReqd,
            String iActionReqd, String iShortDesc, String iLongDesc, Properties iProp, String iSourceComponent, String data1, 
                            String data2, String data3,String data4,String data5,String fileName, int lineNo) {
    
        return addMessage(iMessageId,new ErrorType(iErr_severity),iRowNo,iErrNo, iLoggingReqd,iActionReqd,iShortDesc,iLongDesc,iProp, iSourceComponent,data1,
                                data2,data3,data4,data5,fileName,lineNo);        
    }
    
    /**
     * Goes through the overload that captures the caller's file and line.
     */
    public ErrorType addMessage(int messageId, ErrorType severity,
            int rowNo, String errNo, boolean loggingReqd, String actionReqd,
            String shortDesc, String longDesc, Properties properties,
            String SourceComponent, String data1, String data2,
            String data3, String data4, String data5) {
        
        return addMessage(messageId, severity.getValue(), rowNo, errNo,
                loggingReqd, actionReqd, shortDesc, longDesc, properties,
                SourceComponent, data1, data2, data3, data4, data5);
    }

    /**
     * Creates a message object and adds it to the message array.
     * @param MessageId Id of the message
     * @param severity severity of the message
     * @param RowNo row number
     * @param ErrNo error number
     * @param LoggingReqd whether logging is required
     * @param ActionReqd action required
     * @param ShortDesc short description
     * @param LongDesc long description
     * @param Prop properties
     * @param SourceComponent source component
     * @param Data1 data1
     * @param Data2 data2
     * @param Data3 data3
     * @param Data4 data4
     * @param Data5 data5
     * @param filename filename
     * @param lineno lineno
     * @return ErrorType holding the severity of the added message (left unset for information and skipped messages)
     */
    public ErrorType addMessage(int MessageId, ErrorType severity,
            int RowNo, String ErrNo, boolean LoggingReqd, String ActionReqd,
            String ShortDesc, String LongDesc, Properties Prop,
            String SourceComponent, String Data1, String Data2,
            String Data3, String Data4, String Data5, String filename, int lineno) {
    
        Message message = null;
    
        ErrorType temperr = new ErrorType();
    
        int severityValue = severity.getValue();
            
    
        // Skipped and ignored messages return before anything is appended or counted. Both are
        // logged with code 51, and the skip check runs first, so a message matching both is logged
        // as skipped.
        if (QuartzUtil.skipMessage( MessageId, severityValue)) {
            ServerContext.customInfo(MasterCraftConstants.CUSTOM_LOG,
                    "Skipping Message:" + MessageId + ":" + severity + ":" + SourceComponent);
            return temperr;
        }
    
        if (QuartzUtil.ignorableMessage(MessageId,severityValue,Data1,Data2,Data3,Data4,Data5)) {
            ServerContext.customInfo(MasterCraftConstants.CUSTOM_LOG,
                    "Ignoring Message:" + MessageId + ":" + severity + ":" + SourceComponent);
            return temperr;
        }
    
        // Severity values map to classes: 1 Information, 2 Warning, 3 exception, 4 Error, 5
        // SevereError, 6 CriticalError.
        if (severityValue == XL_INFORMATION) {
            message = new Information();
        } else if (severityValue == XL_EXCEPTION) {
            
            
            // The exception class is loaded by name; if it cannot be loaded or created, an Error
            // is used instead but is still counted as an exception below.
            try {
                message= (Message)Class.forName("com.tcs.bfsarch.exceptions.EXCEPTION").newInstance();
            } catch (InstantiationException e) {
                ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,e);
                message = new Error();
            } catch (IllegalAccessException e) {
                ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,e);
                message = new Error();
            } catch (ClassNotFoundException e) {
                ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,e);
            message = new Error();
            }
            
            
        } else if (severityValue == XL_WARNING) {
            
            message = new Warning();
        } else if (severityValue == XL_ERROR) {
            
            message = new Error();
        } else if (severityValue == XL_SEVERE) {
            
            message = new SevereError();
        } else if (severityValue == XL_CRITICAL) {
            
            message = new CriticalError();
        } else {            
            // Any severity outside 1 to 6 throws before a message is created, so counters and
            // maxSeverity stay unchanged.
            throw new MasterCraftException("Invalid severity specified");
        }
    
        boolean warnFlag = true;
    
        // A -1 result throws before the append, so nothing is stored or counted.
        if (message.setMessage(MessageId, RowNo, ErrNo, LoggingReqd,
                ActionReqd, ShortDesc, LongDesc, Prop, SourceComponent,
                Data1, Data2, Data3, Data4, Data5, warnFlag,filename,lineno).getValue() == XL_FAILURE) {
            
            throw new MasterCraftException("Could not create message object");
        }
    
        
        append(message);
    
        // Counters follow severityValue, not the class of the message object. Information leaves
        // temperr at its default value, as in the skipped case.
        if (severityValue == XL_INFORMATION) {
            
            incrementNumOfInformation();
        } else if (severityValue == XL_EXCEPTION) {
            
            incrementNumOfException();
            temperr.setValue(XL_EXCEPTION);
        } else if (severityValue == XL_WARNING) {
            
            incrementNumOfWarning();
            temperr.setValue(XL_WARNING);
        } else if (severityValue == XL_ERROR) {
            
            incrementNumOfError();
            temperr.setValue(XL_ERROR);
        } else if (severityValue == XL_SEVERE) {
            
            incrementNumOfSevereError();
            temperr.setValue(XL_SEVERE);
        } else if (severityValue == XL_CRITICAL) {
            
            incrementNumOfCriticalError();
            temperr.setValue(XL_CRITICAL);
        }
    
        // maxSeverity only rises here. It is updated in place, so a sharer set through
        // setMaxSeverity or setMessageArray sees the change too.
        if (maxSeverity.getValue() < severity.getValue()) {
            
            maxSeverity.deepcopy(severity);
        }
        
        
        return temperr;             
    }    

    public void incrementNumOfException(){
        ++ numOfException;
    }
      
    /**
     * Obtains and returns the number of elements present in the message array of an object of the MessageArray class for the error type specified
     * @param errtyp error type; any other value counts all messages
     * @return number of messages of that type
     */
    public int getMessageCount(int errtyp) {

        int count;

        // Only 1, 2, 4, 5 and 6 have their own counter; any other value, including 3, returns the
        // total number of stored messages.
        if(errtyp == XL_INFORMATION) { // Information
            count = getNumOfInformation();
        } else if(errtyp == XL_WARNING ) {   // 'warning'                        
            count = getNumOfWarning();
        } else  if(errtyp == XL_ERROR) {   // 'error'                            
            count = getNumOfError();
        } else if(errtyp == XL_SEVERE) {   /* 'Severe Error'                            */
            count = getNumOfSevereError();
        } else if(errtyp == XL_CRITICAL) {   /* 'Critical  Error'                        */
            count = getNumOfCriticalError();
        } else {
            count = getMessageCount();
        }

        return count;
    }
    
    public int getMessageCount() {

        int count = 0;

        
        // Any failure from nElem is rethrown wrapped in a MasterCraftException with code
        // MCS-06037.
        try {
            count = nElem();
        } 

        catch (Exception e) { 
            throw new MasterCraftException("MCS-06037 :Exception in getting count of MessageArray",e);
        }

        return count;
    }

    /**
     * Empties the array and resets the counters; maxSeverity ends as a new default ErrorType, not
     * the 0 that adjustMaxSev would set.
     */
    public void deleteAllMessage() {
        
        clearMessages();
        
        numOfInformation  = 0;
        numOfWarning      = 0;
        numOfError        = 0;
        numOfSevereError  = 0;
        numOfCriticalError= 0;
        maxSeverity       =  new ErrorType();
    }

    /**
     * Deletes all the Message objects with the given message id.
     * Returns 0 if any message was deleted, 1 otherwise.
     */
    public int deleteAllMessage(int messageId) {
        
        // Returns 0 when at least one message was removed and 1 when none matched or a removal
        // failed. A failed removal returns at once, before adjustMaxSev.
        int flag = 0;//Indicates whether deletion occured or not

        Message message = null;
        int count = elementCount; 
        
        for( int p = 0; p < count ; p++) {
            message = (Message)get(p);

            if( message.getCode() == messageId )  {
                if( !remove(message) ) {
                    
                    return 1;
                }

                flag = 1;               
                //If a message is delted from the vector, decrement the count of that type of message

                decrementCount( message);
                count--; // decrement count since in remove we remove the message from vect and decr. elementCount which is used in for()
                // Stepping p back rechecks the element shifted into slot p. Example: ids 7, 7, 3
                // with messageId 7 removes both 7s, leaving count at 1.
                p--;
            }
        }
        
        adjustMaxSev();
        if( flag == 1 ) {
            return 0;
        }

        return 1;
    }
    
    public int deleteMessage(int messageId) {
        
        Message message = null;
        
        // Scans from the end, so only the last message with this id is removed. Returns 0 on
        // removal, 1 when none matches or the removal fails.
        int count = elementCount; 
        
        for( int p = count -1; p >= 0; p--) {
            message = (Message)get(p);

            if( message.getCode() == messageId )  {
                if( remove(message) ) {
                    decrementCount( message);
                    adjustMaxSev();
                    
                    return 0;
                } 
                
                
                return 1;
                }
    
        }
        
        adjustMaxSev();

        return 1;
    }

    //method to decrement the count of number of messages corresponding to a unique message type
    public void decrementCount(Message messageObj) {
        
        // The counter is chosen by the object's class; an object matching none of these classes
        // lowers the exception counter when its getMessageType is 3, else changes no counter.
        if (messageObj instanceof Information) {
            
            numOfInformation--;
        } else if (messageObj instanceof Warning) {
            
            numOfWarning--;
        } else if (messageObj instanceof Error) {
            
            numOfError--;
        } else if (messageObj instanceof SevereError) {
            
            numOfSevereError--;
        } else if (messageObj instanceof CriticalError) {
            
            numOfCriticalError--;
        } else if (messageObj.getMessageType() == XL_EXCEPTION) {
            
            numOfException--;
        }        
    }

    public int deleteMessageAt(int pos) {
        
        // The message is read before removal so its counter can be lowered. Always returns 0; pos
        // must be a valid index.
        Message msgobj = (Message)get(pos);
        decrementCount( msgobj);
        removeElementAt( pos);

        adjustMaxSev();

        return 0;
    }

    public void adjustMaxSev() {
        
        // Recomputes the maximum from the stored messages, so an empty array gives 0. The value is
        // written into the existing maxSeverity object.
        int maxsev = 0;
        Message msg = null;
        int currMsgSev = 0;
        for( int q=0; q< elementCount; q++){
            msg = (Message)elementAt(q);
            
            currMsgSev = msg.getMessageType();
            if( currMsgSev > maxsev ) {
                maxsev = currMsgSev;
            }
        }
        maxSeverity.setValue(maxsev);
        
    }
    
    public int replaceMessage(int pos,Message msg) {
        
        // Builds a new message of the same type from msg's fields and stores it at pos; msg itself
        // is not stored. Returns 1 with the slot and counters unchanged when the type is 3 or
        // unknown or setMessage fails, else 0.
        Message prevMessage = null ;
        boolean warnFlag = true;        
        int errCode = msg.getCode();
        int sev = msg.getMessageType();
        int rowNum = msg.getRowNum();
        String errNo = msg.getErrNo();
        boolean loggingReqd = msg.getLoggingReqd();
        String actionReqd = msg.getActionReqd();
        String shortDesc = msg.getShortDesc();
        String longDesc = msg.getLongDesc();
        Properties prop = msg.getProp();
        String sourceComponent = msg.getSourceComponent();
        String arg1 = msg.arg1;
        String arg2 = msg.arg2;
        String arg3 = msg.arg3;
        String arg4 = msg.arg4;
        String arg5 = msg.arg5;
        Message message;
        
        if (sev == XL_INFORMATION) {
            message = new Information();
        } else if (sev == XL_WARNING) {
            message = new Warning();
        } else if (sev == XL_ERROR) {
            message = new Error();
        } else if (sev == XL_SEVERE) {
            message = new SevereError();
        } else if (sev == XL_CRITICAL) {
            message = new CriticalError();
        } else {
            // exceptions and unknown severities cannot be replaced
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,"MCS-06038 :Invalid Severity");
            return 1;
        }
    
        if (message.setMessage(errCode, rowNum, errNo, loggingReqd, actionReqd, shortDesc,
                longDesc, prop, sourceComponent, arg1, arg2, arg3, arg4, arg5,
                warnFlag).getValue() == XL_FAILURE) {
            
            
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,"MCS-06039 :Unable to setMessage"
                    + "MCS-06040 :setMessage() failed.");
            return 1;
        }
    
        // The old message is read before it is overwritten so its counter can be lowered after the
        // new one is counted.
        prevMessage = (Message)get(pos);
        setElementAt( message, pos);
        
        if (sev == XL_INFORMATION) {
            incrementNumOfInformation();
        } else if (sev == XL_WARNING) {
            incrementNumOfWarning();
        } else if (sev == XL_ERROR) {
            incrementNumOfError();
        } else if (sev == XL_SEVERE) {
            incrementNumOfSevereError();
        } else if (sev == XL_CRITICAL) {
            incrementNumOfCriticalError();
        } else {
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,"MCS-06038 :Invalid Severity");
        }
    
        switch (prevMessage.getMessageType()) {
        case XL_INFORMATION:
            --numOfInformation;
             
            break;
    
        case XL_WARNING:
            --numOfWarning;
             
            break;
    
        case XL_EXCEPTION:
            --numOfException;
             
            break;
    
        case XL_ERROR:
            --numOfError;
             
            break;
    
        case XL_SEVERE:
            --numOfSevereError;
             
            break;
    
        case XL_CRITICAL:
            --numOfCriticalError;
             
            break;
    
        default:
              
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,"MCS-06038 :Invalid Severity");
        }
    
        // When the replaced message held the maximum, or the new one is above it, the maximum is
        // recomputed from the counters, highest first. Example: max 6 with one critical error
        // replaced by a warning, and no severe errors or errors, gives 2. If every counter is 0
        // the old value stays.
        if (getMaxSeverity().getValue() == prevMessage.getMessageType() || getMaxSeverity().getValue() < sev) {
            
            if (numOfCriticalError > 0)
                maxSeverity.setValue(XL_CRITICAL);
            else if (numOfSevereError > 0)
                maxSeverity.setValue(XL_SEVERE);
            else if (numOfError > 0)
                maxSeverity.setValue(XL_ERROR);
            else if (numOfWarning > 0)
                maxSeverity.setValue(XL_WARNING);
            else if (numOfInformation > 0)
                maxSeverity.setValue(XL_INFORMATION);
        }
    
         
            return 0;
        }

    
    public void getMessageAt(int pos, MCMessage msg) {
        // Copies the message at pos into msg; a pos at or past the end leaves msg unchanged.
        if( elementCount > pos){
            msg.deepcopy( (Message)elementAt(pos));
        }
    }

    public MCMessage getMessageAt(int iPosition) {
        // Returns the stored object itself, not a copy, or null at or past the end.
        if (iPosition < elementCount) {
            return (MCMessage)elementAt(iPosition);
        }
        return null;
    }    

    public int getMessage(int messageId,MCMessage msg) { 

        Message message;
        // Copies the first message with this id into msg and returns its index; returns 0 and
        // leaves msg unchanged when none matches.
        for(int i=0; i< elementCount ; i++) {
            message = (Message)elementAt(i);

            if(message.getCode() == messageId)  {
                msg.deepcopy(message);
                return i;
            }
        }

        return 0;
    }


    public int getNextMessage(int messageId,MCMessage msg) {
        Message message;
        Message msgTemp;
        // Copies the message after the first one with this id and returns its index; 0 with msg
        // unchanged when no id matches.
        for(int i=0; i< elementCount ; i++) {
            message = (Message)elementAt(i);

            if(message.getCode() == messageId )  {
                    msgTemp = (Message)elementAt(i+1);
                if(msgTemp != null ) {
                    msg.deepcopy(msgTemp);
                    return i+1;
                }
            }
        }

        return 0;
    }

    public int getPreviousMessage(int messageId,MCMessage msg) {
        Message message;
        Message msgTemp;
        // Copies the message before the first one with this id and returns its index; 0 with msg
        // unchanged when no id matches.
        for(int i=0; i< elementCount ; i++) {
            message = (Message)elementAt(i);

            if(message.getCode() == messageId )  {
                
                msgTemp = (Message)elementAt(i-1);
                if(msgTemp != null ) {
                    msg.deepcopy( msgTemp);
                    return i-1;
                }
            }
        }

        return 0;
    }


    public int getMessageId(MCMessage inMsgPtr) {
        return inMsgPtr.getCode();
        
    }

    /**
     * @return Returns the numOfException.
     */
    public int getNumOfException() {
        return numOfException;
    }
    /**
     * @param numOfException The numOfException to set.
     */
    public void setNumOfException(int numOfException) {
        this.numOfException = numOfException;
    }
}
