/*
 * Holds the per-request client settings that travel with each call: user, service, timestamp,
 * transaction and session ids, ignored warnings and exceptions, user-defined properties and
 * objects, query metadata, an audit map and data-masking settings. Each value setter also turns on
 * a bit in specFlag, and the isSpecified methods read those bits back, so callers can tell a value
 * that was set from a default. The no-argument constructor fills defaults and already sets the
 * timestamp and transaction-id bits. The deepcopy methods copy another context into this one.
 * Lookup and store methods do not throw on bad keys; they pass a message code to
 * ServerContext.customInfo and return.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftMessageUtil;
import com.tcs.mastercraft.mcutil.QueryMetaData;
import com.tcs.mastercraft.mcutil.logging.ReadLogMaskPrefix;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * This class is an encapsulation of MasterCraftClientContext. All attribute
 * access will take place through this interface.
 * 
 */
public class MasterCraftClientContext extends MasterCraftObject implements
		Serializable {

	private static final long serialVersionUID = 5006794051269700544L;
	/**
	 * Passed as the class identifier in every ServerContext.customInfo call below; each method
	 * passes a local METHOD_IDENTIFIER of 0L beside it.
	 */
	private static long CLASS_IDENTIFIER = 0L;
	private String userId;
	private int serviceId;
	private String appTimeStamp;
	private String transactionId;
	private String sessionId;
	private String applicationContext;
	/**
	 * Bit map used by the setters: 0 userId, 1 serviceId, 2 appTimeStamp, 3 transactionId, 4
	 * sessionId, 5 applicationContext, 6 ignoredWarnings, 7 noWarningFlag, 8
	 * userDefinedProperties, 9 ignoredExceptions, 10 userDefinedObjects, 11 queryMetaData.
	 */
	private MasterCraftBitSet specFlag;
	
	/**
	 * Both vectors only grow through their setters, which append rather than replace; the getters
	 * hand out these same vectors, so caller changes show up here.
	 */
	private  Vector<Object> ignoredWarnings;
	private  Vector<Object> ignoredExceptions;
	private  boolean noWarningFlag;
	private Properties userDefinedProperties;
	/**
	 * Holds some additional parameters for setting and getting purposes
	 */
	private Hashtable<Object, Object> userDefinedObjects = null;
	/**
	 * A boolean constant for getting the status of admin property values for doing the customInfo operation
	 */
	private final static boolean isCustomInfoEnabled = ServerContext.isCustomInfoEnabled();
	/**
	 * a holder for QueryMetaData instance associated with every SQL query
	 * submitted through the context
	 * 
	 */
	private QueryMetaData queryMetaData;
	
	/**
	 * Not tracked by any specFlag bit; the constructor starts it as an empty map, and
	 * deepcopy(MasterCraftClientContext) shares the source's map.
	 */
	private HashMap<Object, Object> auditPropertyMap;

	/**
	 * Holds the patterns passed through setPatternObject for data masking
	 */
	
	private ArrayList<String> patternObject;
	
	
	/**
	 * Holds whether data masking is enabled
	 */
	
	private boolean dataMaskingEnable;
	
	public  MasterCraftClientContext(){
		

		// Twelve bits cover indexes 0 to 11, the highest index any setter or reset uses here.
		specFlag = new MasterCraftBitSet( 12 );
		this.userId = "";

		Date current_dt_time = new java.util.Date();
		// HH is the hour of the day, 0 to 23. SSSSSS zero-pads milliseconds to six digits, so 45 ms
		// prints as 000045.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss:SSSSSS");
		// Each field gets its plain default first and then goes through its setter, so bit 2 for
		// the timestamp and bit 3 for the transaction id are on as soon as construction ends.
		this.appTimeStamp = "";
		this.setAppTimeStamp(formatter.format(current_dt_time));
		this.transactionId = "";
		// The transaction id is the string form of a freshly created MasterCraftUID.
		this.setTransactionId((new MasterCraftUID()).toString());
		this.sessionId = "";
		this.applicationContext = "";
		this.ignoredWarnings =  new Vector<Object>();
		this.ignoredExceptions = new Vector<Object>();
		this.noWarningFlag = false;
		this.userDefinedProperties = new Properties();
		this.userDefinedObjects = new Hashtable<Object, Object>();
		this.queryMetaData = new QueryMetaData();
		this.setAuditPropertyMap(new HashMap<Object, Object>());
		// Masking state is taken from ReadLogMaskPrefix when the context is built, so later
		// changes there do not reach existing contexts.
		this.setDataMaskingEnable(ReadLogMaskPrefix.isDataMaskingEnable());
		this.setPatternObject(ReadLogMaskPrefix.getInstanceOfDataMasking());	
		
	}
	
	/**
	 * Chains to the default constructor so every field and specFlag exist before setUserId turns
	 * on bit 0.
	 */
	public MasterCraftClientContext( String userIdInst) {
		this();
		this.setUserId(userIdInst);
	}
	
	
	/**
	 * After this constructor bits 0, 2, 3 and 4 are on: user and session from here, timestamp and
	 * transaction id from the defaults.
	 */
	public MasterCraftClientContext( String userIdInst, String session) {
		this(userIdInst);
		this.setSessionId(session);
	}
	
	public ArrayList<String> getPatternObject() {
		return this.patternObject;
	}


	/**
	 * Stores the caller's list itself and sets no specFlag bit.
	 */
	public void setPatternObject(ArrayList<String> patternObject) {
		this.patternObject = patternObject;
	}
	
	/**
	 * Appends the elements of a List argument to the current pattern list instead of replacing it,
	 * so patternObject must already hold a list.
	 */
	public void setPatternObject(Object patternObject) {
		Collection<String> patternList = null;
		if(patternObject instanceof Collection)
			patternList =(List) patternObject;
		this.patternObject.addAll(patternList);
	}

	public boolean isDataMaskingEnable() {
		return dataMaskingEnable;
	}

	
	public void setDataMaskingEnable(boolean dataMaskingEnable) {
		this.dataMaskingEnable = dataMaskingEnable;
	}
	
	public MasterCraftBitSet getSpecFlag() {
		return  specFlag;
	}


	/**
	 * Replaces the whole bitset, so every isSpecified answer afterwards comes from the supplied
	 * set.
	 */
	public void setSpecFlag(MasterCraftBitSet specFlag) {
		this.specFlag = specFlag;
	}


public Properties getUserDefinedProperties() {
	return userDefinedProperties;
}


/**
 * Merges the entries into the existing Properties rather than replacing them; unlike the
 * String-key setter it leaves bit 8 untouched.
 */
public void setUserDefinedProperties(HashMap<Object, Object> userDefinedProperties) {
	this.userDefinedProperties.putAll(userDefinedProperties);
}


public Hashtable<Object, Object> getUserDefinedObjects() {
	return userDefinedObjects;
}


/**
 * Merges into the existing table and leaves bit 10 untouched, unlike setUserDefinedObject.
 */
public void setUserDefinedObjects(HashMap<Object, Object> userDefinedObjects) {
	this.userDefinedObjects.putAll(userDefinedObjects);	
}
	
	
	
	
	/**
	 * Every value setter stores its value and then turns on its bit, so the flag records that the
	 * setter ran, not that the value is non-empty; setUserId("") still makes isSpecifieduserId
	 * true.
	 */
	public void setUserId(String userIdInst) {
		this.userId = userIdInst;
		specFlag.setBit( 0 );
	}
	/**
	 * serviceId defaults to 0, so bit 1 is the only way to tell an explicit 0 from no service id.
	 */
	public void setServiceId(int instserviceId) {
		this.serviceId = instserviceId;
		specFlag.setBit( 1 );
	}

public void setAppTimeStamp(String instAppTimeStamp) {
	this.appTimeStamp = instAppTimeStamp;
	specFlag.setBit( 2 );
}
public void setTransactionId(String instTransactionId) {
	this.transactionId = instTransactionId;
	specFlag.setBit( 3 );
}
public void setSessionId(String instSessionId) {
	this.sessionId = instSessionId;
	specFlag.setBit( 4 );
}

public void setApplicationContext(String appCtx) {
	this.applicationContext = appCtx;
	specFlag.setBit( 5 );
}


/**
 * Appends to the existing warnings and, even for an empty vector, forces noWarningFlag to true and
 * turns on both bit 6 and bit 7.
 */
public void setIgnoredWarnings(Vector warnings) {
	this.ignoredWarnings.addAll(warnings);
	specFlag.setBit(6);
	this.noWarningFlag = true;
	specFlag.setBit(7);
}

/**
 * A Collection argument is cast to Vector and then handled exactly like the Vector overload.
 */
public void setIgnoredWarnings(Object warning) {
	Collection<Object> warningList = null;
	if(warning instanceof Collection)
		warningList =(Vector) warning;
	this.ignoredWarnings.addAll(warningList);
	specFlag.setBit(6);
	this.noWarningFlag = true;
	specFlag.setBit(7);
}

/**
 * Appends to the existing exceptions and turns on bit 9.
 */
public void setIgnoredExceptions(Vector exceptions) {
	this.ignoredExceptions.addAll(exceptions);
	specFlag.setBit(9);
}

public void setIgnoredExceptions(Object exceptions) {
	Collection<Object> exceptionList = null;
	if(exceptions instanceof Collection)
		exceptionList =(Vector) exceptions;
	this.ignoredExceptions.addAll(exceptionList);
	specFlag.setBit(9);
}

/**
 * Turns on bit 7 whether flag is true or false.
 */
public void setNoWarningFlag(boolean flag) {
	this.noWarningFlag = flag;
	specFlag.setBit(7);
}

/**
 * A null key logs message 8 and a null value logs message 10 with the key, and in both cases
 * nothing is stored. Otherwise both sides are stored through toString, so putting Integer 42 under
 * "count" stores "42" and lookups return a String. Bit 8 is set only after a successful store.
 */
public void setUserDefinedProperties(String key, Object value) {
	final long METHOD_IDENTIFIER = 0L;
	if (key == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return;
	} else if (value == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(10, new String[] {key}));
		return;
	}
	this.userDefinedProperties.setProperty(key.toString(), value.toString());
	specFlag.setBit(8);
}

/**
 * Returns the stored String, or null when absent; the not-found message 11 is logged only when
 * isCustomInfoEnabled was true at class load.
 */
public Object getUserDefinedProperties(String iPropertyKey) {
	final long METHOD_IDENTIFIER = 0L;
	if (iPropertyKey == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return null;
	}
	Object out = this.userDefinedProperties.getProperty(iPropertyKey);
	if (out == null && isCustomInfoEnabled) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(11, new String[] {iPropertyKey}));
	}
	return out;
}

/**
 * On a miss with a null default, null is returned and message 11 goes to the error log; with a
 * default, message 10 goes to the custom log and the default is returned without being stored.
 * Example: "region" absent with default "EU" returns "EU" and the properties stay unchanged.
 */
public Object getUserDefinedProperties(String iPropertyKey, String iDefaultValue) {
	final long METHOD_IDENTIFIER = 0L;
	if (iPropertyKey == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return null;
	}
	Object out = this.userDefinedProperties.getProperty(iPropertyKey);
	if (out == null) {
		if (iDefaultValue == null) {
			if (isCustomInfoEnabled)
				ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(11, new String[] {iPropertyKey}));
		} else {
			if (isCustomInfoEnabled)
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.CUSTOM_LOG, MasterCraftMessageUtil.formMessage(10, new String[] {iPropertyKey}));
			out = iDefaultValue;
		}
	}
	return out;
}

/**
 * Behaves like the String-key lookup, using the buffer's current text as the key.
 */
public Object getUserDefinedProperties(StringBuffer iPropertyKey) {
	final long METHOD_IDENTIFIER = 0L;
	if (iPropertyKey == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return null;
	}
	// properties are keyed by String, so look up by the buffer's content
	Object out = this.userDefinedProperties.getProperty(iPropertyKey.toString());
	if (out == null && isCustomInfoEnabled) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(11, new String[] {iPropertyKey.toString()}));
	}
	return out;
}

public String getUserId() {
	return userId;
}
public int getServiceId() {
	return serviceId;
}
public String getAppTimeStamp() {
	return appTimeStamp;
}
public String getTransactionId() {
	return transactionId;
}
public String getSessionId() {
	return sessionId;
}
public String getApplicationContext() {
	return applicationContext;
}
/**
 * Returns the live vector, not a copy.
 */
public Vector<Object> getIgnoredWarnings() {
	return ignoredWarnings;
}
public boolean getNoWarningFlag() {
	return noWarningFlag;
}
public boolean isSpecifieduserId() {
	return specFlag.isBitOn( 0 );
}

public boolean isSpecifiedServiceId() {
	return specFlag.isBitOn( 1 );
}

public boolean isSpecifiedAppTimeStamp() {
	return specFlag.isBitOn( 2 );
}

public boolean isSpecifiedTransactionId() {
	return specFlag.isBitOn( 3 );
}
public boolean isSpecifiedSessionId() {
	return specFlag.isBitOn( 4 );
}

public boolean isSpecifiedApplicationContext() {
	return specFlag.isBitOn( 5 );
}

public boolean isSpecifiedIgnoredWarnings() {
	return specFlag.isBitOn( 6 );
}

public boolean isSpecifiedNoWarningFlag() {
	return specFlag.isBitOn( 7 );
}

public boolean isSpecifiedUserDefinedProperties() {
	return specFlag.isBitOn( 8 );
}

/**
 * Casts its argument, so anything other than a MasterCraftClientContext raises ClassCastException.
 * Properties and the objects table are cloned, while the warning and exception vectors are shared
 * with the source. The audit map, masking settings, pattern list and query metadata are not copied
 * here. A call whose static argument type is MasterCraftClientContext picks the typed overload
 * below instead.
 */
@Override
public void deepcopy(Object inst_MasterCraftClientContext) { 
	
	MasterCraftClientContext c = (MasterCraftClientContext) inst_MasterCraftClientContext; 
	userId = c.userId;			
	serviceId = c.serviceId;

	appTimeStamp = c.appTimeStamp;
	transactionId = c.transactionId;
	sessionId = c.sessionId;
	applicationContext = c.applicationContext;
	ignoredWarnings = c.ignoredWarnings;
    ignoredExceptions = c.ignoredExceptions;  		
    noWarningFlag = c.noWarningFlag;  
	userDefinedProperties = (Properties) c.userDefinedProperties.clone();
	// A source without an objects table leaves this context without one too, rather than with an
	// empty table.
	userDefinedObjects = (c.userDefinedObjects == null? null : (Hashtable<Object, Object>)c.userDefinedObjects.clone());
	specFlag.deepcopy(c.specFlag);
} 
	
/**
 * @param iMasterCraftClientContext
 */
public void deepcopy(MasterCraftClientContext iMasterCraftClientContext) {
	userId = iMasterCraftClientContext.userId;
	serviceId = iMasterCraftClientContext.serviceId;
	appTimeStamp = iMasterCraftClientContext.appTimeStamp;
	transactionId = iMasterCraftClientContext.transactionId;
	sessionId = iMasterCraftClientContext.sessionId;
	auditPropertyMap = iMasterCraftClientContext.getAuditPropertyMap();
	applicationContext = iMasterCraftClientContext.applicationContext;
	ignoredWarnings = iMasterCraftClientContext.ignoredWarnings;
	ignoredExceptions = iMasterCraftClientContext.ignoredExceptions;
	noWarningFlag = iMasterCraftClientContext.noWarningFlag;
	userDefinedProperties = (Properties) iMasterCraftClientContext.userDefinedProperties.clone();
	userDefinedObjects = (iMasterCraftClientContext.userDefinedObjects == null ? null : (Hashtable<Object, Object>)iMasterCraftClientContext.userDefinedObjects.clone());
	this.dataMaskingEnable = iMasterCraftClientContext.dataMaskingEnable;
	this.patternObject= iMasterCraftClientContext.patternObject;
	// Three cases: when this context has no metadata, a new copy is built from the source; when
	// both have one, the source is copied into the existing instance so other holders of it see
	// the new content; when the source has none, ours is dropped.
	if (queryMetaData == null && iMasterCraftClientContext.queryMetaData != null) {
		queryMetaData = new QueryMetaData(iMasterCraftClientContext.queryMetaData);
	} else if (iMasterCraftClientContext.queryMetaData != null) {
		queryMetaData.deepcopy(iMasterCraftClientContext.queryMetaData);
	} else {
		queryMetaData = null;
	}
	// Runs last, so bit 11 ends up matching the source's flag no matter which metadata branch ran
	// above.
	specFlag.deepcopy(iMasterCraftClientContext.specFlag);	
}


@Override
public String toString() {

	// The parenthesized suffixes after each value are fixed text. userDefinedObjects prints " NULL
	// " when absent, the queryMetaData section is left out when it is null, and the masking fields
	// are never printed.
	StringBuilder sf = new StringBuilder("\nClass MasterCraftClientContext : ");

	sf.append("\nuserId = ")
			.append(userId)
	.append(" (int) ");
	sf.append("\nserviceId = ")
			.append(serviceId)
	.append(" (int) ");
	sf.append("\nappTimeStamp = ")
			.append( appTimeStamp )
	.append(" (StringBuffer) ");
	sf.append("\ntransactionID = ")
		    .append( transactionId )
	.append(" (StringBuffer) ");
	sf.append("\nsessionId = ")
		    .append( sessionId )
	.append(" (StringBuffer) ");
	sf.append("\napplicationContext = ")
		    .append( applicationContext )
	.append(" (StringBuffer) ");
	sf.append("\nauditPropertyMap = ")
			.append( auditPropertyMap )
			.append(" (HashMap) ");
	sf.append("\nignoredWarnings = ")
			.append( ignoredWarnings )
	.append(" (StringBuffer) ");
	sf.append("\nignoredExceptions = ")
	.append( ignoredExceptions )
	.append(" (StringBuffer) ");
	sf.append("\nnoWarningFlag = ")
		    .append( noWarningFlag )
			.append(" (StringBuffer) ");
	sf.append("\nuserDefinedProperties = ")
			.append( userDefinedProperties.toString() )
			.append(" (Properties) ");
	sf.append("\nuserDefinedObjects = ")
			.append( ( userDefinedObjects == null ? " NULL " :  userDefinedObjects.toString()) )
			.append(" (Hashtable) ");
	if (queryMetaData != null)
		sf.append("\n").append("queryMetaData = ")
						.append(queryMetaData.toString())
			.append(" (QueryMetaData) ");
	sf.append("\nspecFlag = ")
		    .append( specFlag.toString() )
	.append(" (MasterCraftBitSet) ");
	sf.append("\nEND OF MasterCraftClientContext \n\n");
	
	return sf.toString();
	
}

/**
 * This method will set the user defined objects under the key as
 * per requirement. 
 * 
 * @see getUserDefinedObject(Object objKey, Object value)
 */
public void setUserDefinedObject(Object objKey, Object objValue) {
	// The table is created on first use, so a context whose table was nulled by deepcopy can still
	// store.
	final long METHOD_IDENTIFIER = 0L;
	if (this.userDefinedObjects == null) {
		this.userDefinedObjects = new Hashtable<Object, Object>();
	}
	// Null keys and values are rejected with messages 8 and 10 before reaching Hashtable.put,
	// which would otherwise throw NullPointerException; bit 10 is set only on a successful put.
	if (objKey == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return;
	} else if (objValue == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(10, new String[] {objKey.toString()}));
		return;
	}
	this.userDefinedObjects.put(objKey, objValue);
	specFlag.setBit(10);
}

/**
 * This method will return the value of the user defined object
 * under key as passed by the user.
 * 
 * @see setUserDefinedObject((Object objKey, Object value)
 */
public Object getUserDefinedObject(Object objKey) {
	final long METHOD_IDENTIFIER = 0L;
	if (objKey == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return null;
	}
	// Unlike the property lookups, these not-found messages go to the custom log whatever
	// isCustomInfoEnabled says.
	if (this.userDefinedObjects == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.CUSTOM_LOG, MasterCraftMessageUtil.formMessage(11, new String[] {}));
		return null;
	}
	Object out = this.userDefinedObjects.get(objKey);
	if (out == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.CUSTOM_LOG, MasterCraftMessageUtil.formMessage(11, new String[] {}));
	}
	return out;
}

/**
 * This method will return the value of the user defined object for the key as passed by the user if found
 *  or else will return the default value. 
 * 
 * @see setUserDefinedObject((Object objKey, Object value)
 */
public Object getUserDefinedObject(Object objKey, Object defaultObjValue) {
	final long METHOD_IDENTIFIER = 0L;
	// The checks run in this order: with no table the default comes back even for a null key, and
	// with a table a null key returns null silently even when a default is given. A miss with
	// default "x" returns "x"; a miss with a null default logs message 11 with the key and returns
	// null.
	if (this.userDefinedObjects == null) {
		return defaultObjValue;
	}
	if (objKey == null) {
		return null;
	}
	Object out = this.userDefinedObjects.get(objKey);
	if (out == null) {
		if (defaultObjValue == null) {
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(11, new String[] {objKey.toString()}));
		} else {
			out = defaultObjValue;
		}
	}
	return out;
}

public boolean isSpecifiedUserDefinedObjects() {
	return specFlag.isBitOn(10);
}

/**
 * This method will delete the key value entry of the user defined object from the user defined objects.
 * 
 * @see setUserDefinedObject((Object objKey, Object value)
 * @see getUserDefinedObject(Object objKey)
 */
public void removeUserDefinedObject(Object objKey) {
	final long METHOD_IDENTIFIER = 0L;
	// With no table the call returns silently. An absent key logs message 12 with the key, and bit
	// 10 stays on even after the last entry is removed.
	if (this.userDefinedObjects == null) {
		return;
	}
	if (objKey == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return ;
	}
	if (this.userDefinedObjects.containsKey(objKey)) {
		this.userDefinedObjects.remove(objKey);
	} else {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(12, new String[] {objKey.toString()}));
	}
}
/**
 * This method will clear the user defined objects
 */
public void clearUserDefinedObjects() {
	// Always leaves an empty non-null table; bit 10 is not reset.
	if (this.userDefinedObjects == null) {
		this.userDefinedObjects = new Hashtable<Object, Object>();
	} else {
		this.userDefinedObjects.clear();
	}
}

/**
 * This method will search for the key passed by the user in the user defined objects
 * 
 * @see setUserDefinedObject((Object objKey, Object value)
 * @see getUserDefinedObject(Object objKey)
 */
public char containsUserDefinedObject(Object objKey) {
	final long METHOD_IDENTIFIER = 0L;
	// A missing table is created and a non-null key answers 'N' right away; a null key logs
	// message 8 and answers 'N'.
	if (this.userDefinedObjects == null) {
		this.userDefinedObjects = new Hashtable<Object, Object>();
		if (objKey != null)
			return 'N';
	}
	if (objKey == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return 'N';
	}
	return  (this.userDefinedObjects.containsKey(objKey) ? 'Y' : 'N');
}
/**
 * This method will search for the key passed by the user in the user defined objects and return a boolean state
 * 
 * @see setUserDefinedObject((Object objKey, Object value)
 * @see getUserDefinedObject(Object objKey)
 */
public boolean hasUserDefinedObject(Object objKey) {
	final long METHOD_IDENTIFIER = 0L;
	// Same checks as containsUserDefinedObject, answering false where that method answers 'N'.
	if (this.userDefinedObjects == null) {
		this.userDefinedObjects = new Hashtable<Object, Object>();
		if (objKey != null)
			return false;
	}
	if (objKey == null) {
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG, MasterCraftMessageUtil.formMessage(8, new String[] {}));
		return false;
	}
	return  this.userDefinedObjects.containsKey(objKey) ;
}

/**
 * Returns the live vector; there is no isSpecified method for its bit 9.
 */
public Vector getIgnoredExceptions() {
	return this.ignoredExceptions;
}


/**
 * This method will return true if it is set by the user as an information
 * 
 * @see public void setUserDefinedProperties(String key, Object value) 
 * @see setUserDefinedObject((Object objKey, Object value)
 */
public boolean isSpecifieduserDefinedObjects() {
	// Reads the same bit 10 as isSpecifiedUserDefinedObjects, so the two always agree.
	return specFlag.isBitOn(10);
}


/**
 * This method will set the QueryMetaData by the user as an information
 */
public void setQueryMetaData(QueryMetaData iqueryMetaData) {
	// Bit 11 follows whether metadata is present: set for a non-null value and reset for null, the
	// only setter that also clears its bit.
	this.queryMetaData = iqueryMetaData;
	if (iqueryMetaData != null) {
		specFlag.setBit(11);
	} else {
		specFlag.resetBit(11);
	}
}

/**
 * This function is just used internally from the communication layer for session recovery and should never
 * be used out of that scope
 */
public boolean isSpecifiedQueryMetaData() {
	return specFlag.isBitOn(11);
}

/**
 * This function is just used internally from the communication layer for session recovery and should never
 * be used out of that scope
 */
public void unmarkQueryMetaData() {
	// Clears only the flag; getQueryMetaData still returns the same object.
	specFlag.resetBit(11);
}

public QueryMetaData getQueryMetaData() {
	return queryMetaData;
}

public void setAuditPropertyMap(HashMap<Object, Object> auditPropertyMap) {
	this.auditPropertyMap = auditPropertyMap;
}

public HashMap<Object, Object> getAuditPropertyMap() {
	return auditPropertyMap;
}

} // end of class MasterCraftClientContext
