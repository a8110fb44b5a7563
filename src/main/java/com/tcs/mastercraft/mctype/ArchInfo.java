/*
 * Holds one set of session settings (audit flag, btNum, diagnostic level, language, page size,
 * resource, run mode, service, user and workstation ids, OU_ID and OU_List), each paired with a
 * bit in specFlag that records whether it was explicitly set. Instance setters store the value and
 * set its bit; unmark methods clear only the bit; getters return the stored value either way. The
 * static methods resolve the current instance through getArchInfo, which reaches the object stored
 * under "QzClientContext" by reflection and, on any failure, logs, posts an error message and
 * returns a fresh unshared ArchInfo. generateBTNumCall fills btNum from the database sequence
 * SEQ_BT_NUM, and toString prints "_NS_" for unmarked fields.
 */
package com.tcs.mastercraft.mctype;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Bit positions in specFlag: auditFlag 0, btNum 1, diagnosticLevel 2, language 3, pageSize 4,
 * resourceId 5, runMode 6, serviceId 7, userId 8, workstationId 9, OU_ID 10, OU_List 11; every
 * isSpecified, set and unmark method for a field uses its own position.
 */
public class ArchInfo extends MasterCraftObject implements WebArchConstantIntf
{
	/**
	 * Passed as the first argument of every ServerContext.customInfo log call in this class;
	 * nothing here assigns it, so it stays 0.
	 */
	private static long CLASS_IDENTIFIER = 0;
	
	private int auditFlag;

	private long btNum;
	
	private int diagnosticLevel;
	
	private int  language;
	
	private int pageSize;

	
	private int resourceId;

	
	private int runMode;

	private int serviceId;

	
	private int userId;
	
	private int workstationId;
	
	private String OU_ID ; 
	
	private String OU_List ;
	
	/**
	 * Marks which fields were set; a field whose bit is off still holds a value, but the static
	 * lookups below report it as unspecified.
	 */
	private MasterCraftBitSet specFlag;
	
	/**
	 * No bit is set here, so a new instance reports every field as unspecified; the OU strings
	 * start as empty strings, not null, so their getters never return null on a fresh object.
	 */
	public ArchInfo(){
		this.language = 0;
		this.userId = 0; 
		this.specFlag = new MasterCraftBitSet(10);
		this.OU_ID = ""; 
		this.OU_List = "";
	}

	/**
	 * Casts its argument, so any non-ArchInfo throws ClassCastException; it copies the same fields
	 * as the typed overload, and handing src.specFlag to specFlag.deepcopy makes the marks follow
	 * the values.
	 */
	@Override
	@Deprecated
	public void deepcopy(Object other)
	{
		ArchInfo src = (ArchInfo) other;
		this.auditFlag = src.auditFlag;
		this.btNum = src.btNum;
		this.diagnosticLevel = src.diagnosticLevel;
		this.language = src.language;
		this.pageSize = src.pageSize;
		this.resourceId = src.resourceId;
		this.runMode = src.runMode;
		this.serviceId = src.serviceId;
		this.userId = src.userId;
		this.workstationId = src.workstationId;
		this.specFlag.deepcopy(src.specFlag);
		this.OU_ID = src.OU_ID; 
		this.OU_List = src.OU_List;
	}
	/**
	 * Chosen at compile time when the argument's static type is ArchInfo; the String fields are
	 * assigned by reference, which is harmless because String is immutable.
	 */
	public void deepcopy(ArchInfo  iArchInfo )
	{
		this.auditFlag =  iArchInfo.auditFlag;
		this.btNum =  iArchInfo.btNum;
		this.diagnosticLevel =  iArchInfo.diagnosticLevel;
		this.language =  iArchInfo.language;
		this.pageSize =  iArchInfo.pageSize;
		this.resourceId =  iArchInfo.resourceId;
		this.runMode =  iArchInfo.runMode;
		this.serviceId =  iArchInfo.serviceId;
		this.userId =  iArchInfo.userId;
		this.workstationId =  iArchInfo.workstationId;
		this.specFlag.deepcopy( iArchInfo.specFlag);
		this.OU_ID =  iArchInfo.OU_ID; 
		this.OU_List =  iArchInfo.OU_List; 
	}

	/**
	 * True only after setAuditFlag has run and no unmarkAuditFlag or unmarkAll has run since.
	 */
	public boolean isSpecifiedAuditFlag(){
		return specFlag.isBitOn( 0 );
	}

	public int getAuditFlag() {
		return auditFlag;
	}
	public void setAuditFlag(int auditFlag) {
		this.auditFlag = auditFlag;
		this.specFlag.setBit( 0 );
	}
	/**
	 * Clears only the mark: getAuditFlag still returns the last value set, and the static getters
	 * and toString treat the field as absent.
	 */
	public void unmarkAuditFlag(){
		this.specFlag.resetBit( 0 );
	}
	public boolean isSpecifiedBtNum(){
		return specFlag.isBitOn( 1 );
	}

	public long getBtNum() {
		return btNum;
	}

	public void setBtNum(long btNum) {
		this.btNum = btNum;
		this.specFlag.setBit( 1 );
	}
	public void unmarkBtNum(){
		this.specFlag.resetBit( 1 );
	}
	public boolean isSpecifiedDiagnosticLevel(){
		return specFlag.isBitOn( 2 );
	}

	public int getDiagnosticLevel() {
		return diagnosticLevel;
	}
	public void setDiagnosticLevel(int diagnosticLevel) {
		this.diagnosticLevel = diagnosticLevel;
		this.specFlag.setBit( 2 );
	}
	public void unmarkDiagnosticLevel(){
		this.specFlag.resetBit( 2 );
	}
	public boolean isSpecifiedLanguage(){
		return specFlag.isBitOn( 3 );
	}

	public int getLanguage() {
		return language;
	}
	public void setLanguage(int language) {
		this.language = language;
		this.specFlag.setBit( 3 );
	}
	public void unmarkLanguage(){
		this.specFlag.resetBit( 3 );
	}
	public boolean isSpecifiedPageSize(){
		return specFlag.isBitOn( 4 );
	}

	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
		this.specFlag.setBit( 4 );
	}
	public void unmarkPageSize(){
		this.specFlag.resetBit( 4 );
	}
	public boolean isSpecifiedResourceId(){
		return specFlag.isBitOn( 5 );
	}

	public int getResourceId() {
		return resourceId;
	}
	public void setResourceId(int resourceId) {
		this.resourceId = resourceId;
		this.specFlag.setBit( 5 );
	}
	public void unmarkResourceId(){
		this.specFlag.resetBit( 5 );
	}
	public boolean isSpecifiedRunMode(){
		return specFlag.isBitOn( 6 );
	}

	public int getRunMode() {
		return runMode;
	}
	public void setRunMode(int runMode) {
		this.runMode = runMode;
		this.specFlag.setBit( 6 );
	}
	public void unmarkRunMode(){
		this.specFlag.resetBit( 6 );
	}
	public boolean isSpecifiedServiceId(){
		return specFlag.isBitOn( 7 );
	}

	public int getServiceId() {
		return serviceId;
	}
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
		this.specFlag.setBit( 7 );
	}
	public void unmarkServiceId(){
		this.specFlag.resetBit( 7 );
	}
	public boolean isSpecifiedUserId(){
		return specFlag.isBitOn( 8 );
	}

	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
		this.specFlag.setBit( 8 );
	}
	public void unmarkUserId(){
		this.specFlag.resetBit( 8 );
	}
	public boolean isSpecifiedWorkstationId(){
		return specFlag.isBitOn( 9 );
	}

	public int getWorkstationId() {
		return workstationId;
	}
	public void setWorkstationId(int workstationId) {
		this.workstationId = workstationId;
		this.specFlag.setBit( 9 );
	}
	public void unmarkWorkstationId(){
		this.specFlag.resetBit( 9 );
	}
/**
 * OU_ID uses bit 10; setOU_ID marks it even when the argument is null or empty.
 */
public boolean isSpecifiedOU_ID(){
			return specFlag.isBitOn(10 );
		}
		
		public void setOU_ID(String iOU_Id) {
			OU_ID= 	iOU_Id;
			specFlag.setBit(10);
		}

		public void unmarkOU_ID(){
			specFlag.resetBit(10);
		}

		public String getOU_ID() {
			return this.OU_ID;
		}  
	public boolean isSpecifiedOU_List(){
		return specFlag.isBitOn(11 );
	}
	
	public void setOU_List(String OU_List) {
		this.OU_List=OU_List;
		specFlag.setBit(11);
	}

	public void unmarkOU_List(){
		specFlag.resetBit(11);
	}

	public String getOU_List() {
		return this.OU_List;
	}
	
	/**
	 * Clears every mark at once; all stored values are kept.
	 */
	public void unmarkAll(){
		this.specFlag.resetAll();
	}
	
	
	
	
	/**
	 * Each static wrapper calls getArchInfo afresh. When the lookup fails, every call gets a
	 * different throwaway instance, so SetauditFlag(5) followed by GetauditFlag() returns 0 and
	 * IsSpecifiedauditFlag() returns false.
	 */
	public static boolean IsSpecifiedauditFlag(){	
		return getArchInfo().isSpecifiedAuditFlag();
	}
	public static int GetauditFlag(){
		return getArchInfo().getAuditFlag();
	}
	public static void SetauditFlag(int auditFlag){
		getArchInfo().setAuditFlag(auditFlag);
	}
	public static void UnmarkauditFlag(){
		getArchInfo().unmarkAuditFlag();
	}
	public static boolean IsSpecifiedbtNum(){
		return getArchInfo().isSpecifiedBtNum();
	}
	public static long GetbtNum(){
		return getArchInfo().getBtNum();
	}
	public static void SetbtNum(long btNum){
		getArchInfo().setBtNum(btNum);
	}
	
	public static void UnmarkbtNum(){
		getArchInfo().unmarkBtNum();
	}
	public static boolean IsSpecifieddiagnosticLevel(){
		return getArchInfo().isSpecifiedDiagnosticLevel();
	}
	public static int GetdiagnosticLevel(){
		return getArchInfo().getDiagnosticLevel();
	}
	public static void SetdiagnosticLevel(int diagnosticLevel){
		getArchInfo().setDiagnosticLevel(diagnosticLevel);
	}
	public static void UnmarkdiagnosticLevel(){
		getArchInfo().unmarkDiagnosticLevel();
	}
	public static boolean IsSpecifiedlanguage(){
		return getArchInfo().isSpecifiedLanguage();
	}
	public static int Getlanguage(){
		return getArchInfo().getLanguage();
	}
	public static void Setlanguage(int language){
		getArchInfo().setLanguage(language);
	}
	public static void Unmarklanguage(){
		getArchInfo().unmarkLanguage();
	}
	public static boolean IsSpecifiedresourceId(){
		return getArchInfo().isSpecifiedResourceId();
	}
	public static int GetresourceId(){
		return getArchInfo().getResourceId();
	}
	public static void SetresourceId(int resourceId){
		getArchInfo().setResourceId(resourceId);
	}
	public static void UnmarkresourceId(){
		getArchInfo().unmarkResourceId();
	}
	public static boolean IsSpecifiedrunMode(){
		return getArchInfo().isSpecifiedRunMode();
	}
	public static int GetrunMode(){
		return getArchInfo().getRunMode();
	}
	public static void SetrunMode(int runMode){
		getArchInfo().setRunMode(runMode);
	}
	public static void UnmarkrunMode(){
		getArchInfo().unmarkRunMode();
	}
	public static boolean IsSpecifiedserviceId(){
		return getArchInfo().isSpecifiedServiceId();
	}
	public static int GetserviceId(){
		return getArchInfo().getServiceId();
	}
	public static void SetserviceId(int serviceId){
		getArchInfo().setServiceId(serviceId);
	}
	public static void UnmarkserviceId(){
		getArchInfo().unmarkServiceId();
	}
	public static boolean IsSpecifieduserId(){
		return getArchInfo().isSpecifiedUserId();
	}
	public static int GetuserId(){
		return getArchInfo().getUserId();
	}
	public static void SetuserId(int userId){
		getArchInfo().setUserId(userId);
	}
	public static void UnmarkuserId(){
		getArchInfo().unmarkUserId();
	}
	public static boolean IsSpecifiedworkstationId(){
		return getArchInfo().isSpecifiedWorkstationId();
	}
	public static int GetworkstationId(){
		return getArchInfo().getWorkstationId();
	}
	public static void SetworkstationId(int workstationId){
		getArchInfo().setWorkstationId(workstationId);
	}
	public static void UnmarkworkstationId(){
		getArchInfo().unmarkWorkstationId();
	}
	public static boolean IsSpecifiedOU_ID() {
		return getArchInfo().isSpecifiedOU_ID();
		}

		public static String GetOU_ID() {
			return getArchInfo().getOU_ID();
		}

		public static void SetOU_ID(String OU_ID) {
			getArchInfo().setOU_ID(OU_ID);
		}

		public static void UnamrkOU_ID() {
			getArchInfo().unmarkOU_ID();
		}
	
	public static boolean IsSpecifiedOU_List() {
		return getArchInfo().isSpecifiedOU_List();
	}

	public static String GetOU_List() {
		return getArchInfo().getOU_List();
	}

	public static void SetOU_List(String OU_List) {
		getArchInfo().setOU_List(OU_List);
	}

	public static void UnamrkOU_List() {
		getArchInfo().unmarkOU_List();
	}

	/**
	 * Applies generateBTNumCall to the instance found by getArchInfo, so the new number lands in
	 * the session's object only when that lookup succeeds.
	 */
	public static void generateBTNum( )
	{
		getArchInfo().generateBTNumCall() ;
	}
	/**
	 * Reads the next value of the sequence SEQ_BT_NUM and stores it through setBtNum, which also
	 * marks btNum as specified.
	 */
	public void generateBTNumCall() 
	{
	
		long ret_NextVal = 0;
		String strSelectQuery ="";
		PreparedStatement psQuery1 = null;
		ResultSet rs = null;
		
		// A null database type falls back to "ORACLE", which the case-insensitive check below
		// matches as Oracle.
		String dbType = ServerContext.getDbType();
		if(dbType == null)
		{
			dbType = "ORACLE";
		}
		try	{
			
			// Chooses the sequence syntax by database type: "Oracle" gets NEXTVAL from DUAL,
			// "WinDB2" gets NEXT VALUE FOR from SYSIBM.SYSDUMMY1, and any other type is logged and
			// reported as unsupported.
			if( dbType.equalsIgnoreCase( "Oracle" ) )
				strSelectQuery = "SELECT SEQ_BT_NUM.NEXTVAL FROM DUAL";
			else if( dbType.equalsIgnoreCase( "WinDB2" ) )
				strSelectQuery = "SELECT NEXT VALUE FOR SEQ_BT_NUM FROM  SYSIBM.SYSDUMMY1";
			else{
				ServerContext.customInfo(CLASS_IDENTIFIER, 0L, MasterCraftConstants.ERROR_LOG,
						new StringBuilder("DB Type not supported: ").append(dbType));
				
				ServerContext.addMessage(1825361173 , XL_ERROR,
						"SEQUENCE", "SEQ_BT_NUM", "DB Type "+dbType+" not supported");
				
			}
			// Uses the connection held by ServerContext; only the statement and result set are
			// closed in the finally block, and the connection is left open for other callers.
			psQuery1 = ServerContext.getJDBCHandle().prepareStatement(
					strSelectQuery);

			rs = psQuery1.executeQuery();

			// A sequence query returns one row. The value is read as a long, like btNum.
			while (rs.next()) {
				ret_NextVal = rs.getLong(1);
				setBtNum(ret_NextVal);
			}
			
		} catch (SQLException sqlExec) {
			// Logs the driver's message, posts it as an error against SEQ_BT_NUM and returns; the
			// finally block still runs before the method exits.
			ServerContext.customInfo(CLASS_IDENTIFIER, 0L, MasterCraftConstants.ERROR_LOG,
					new StringBuilder("generateBTNum: Error in executing Select Query. ").append(sqlExec.getMessage()));
			ServerContext.addMessage(1825361173 , XL_ERROR,
					"SEQUENCE", "SEQ_BT_NUM", sqlExec.getMessage());
			return;

			
		} finally {
			// Close failures are logged at warning level and swallowed, so they never replace a
			// successful result or an earlier error.
			try {
				if (psQuery1 != null)
					psQuery1.close();
				if (rs != null)
					rs.close();
			} catch (SQLException sqlExec) {
				ServerContext.customInfo(CLASS_IDENTIFIER, 0L, MasterCraftConstants.WARNING_LOG,	
						new StringBuilder("generateBTNum: Error in closing ResultSet or Statement.  ").append(sqlExec.getMessage()));
			}
		}
		// After an SQLException this is not reached, so btNum keeps its value and its mark.
		setBtNum(ret_NextVal);
	}
	/**
	 * Marks OU_ID, so a following getCurrentOU on the same resolved instance returns OU instead of
	 * the default.
	 */
	public static void SetCurrentOU( String OU )
	{
		getArchInfo().setOU_ID( OU );
	}
	/**
	 * Never returns null: each failure path logs through customInfo, posts an error with
	 * addMessage and returns new ArchInfo(), so callers get an object whose fields are all
	 * unmarked and whose changes are not kept anywhere.
	 */
	public static ArchInfo getArchInfo()
	{
		final long METHOD_IDENTIFIER = 0;
		MasterCraftClientContext cc = ServerContext.getServerContextObject()
				.getMasterCraftClientContext();

		// Without a client context there is nowhere to find the session's instance.
		if (cc == null) {
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
					MasterCraftConstants.ERROR_LOG,
					new StringBuilder("GetUserId: ClientContext not found in session. "));
			ServerContext.addMessage(1825361173 , XL_ERROR,"ClientContext not found in session");
			return new ArchInfo();
		}

		Object obj = cc.getUserDefinedObject("QzClientContext");

		// Compares the exact class name rather than using instanceof, so a subclass of that class
		// is rejected. The reflection below means this class needs no compile-time reference to
		// it.
		if ((obj == null)
				|| (!obj.getClass().getName().equals(
						"com.tcs.bfsarch.QzContext.QzClientContext"))) {
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
					MasterCraftConstants.ERROR_LOG,
					new StringBuilder("GetARCHINFO: Object QzClientContext not found in ClientContext. "));
			ServerContext.addMessage(1825361173 , XL_ERROR,"Object QzClientContext not found in ClientContext");
			return new ArchInfo();
		}

		// An empty parameter-type array selects the no-argument getARCHINFO; getMethod finds only
		// public methods, including inherited ones.
		Class<?>[] params = new Class[0];

		Method method = null;
		try {
			method = obj.getClass().getMethod("getARCHINFO", params);
		} catch (SecurityException e) {
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
					MasterCraftConstants.ERROR_LOG,
					new StringBuilder("GetARCHINFO: Could not invoke method getARCHINFO from "
							+ "QzClientContext: ").append(e.getMessage()));
			ServerContext.addMessage(1825361173 , XL_ERROR,"Could not get method getARCHINFO from QzClientContext:"
					+ e.getMessage());
			return new ArchInfo();
		} catch (NoSuchMethodException e) {
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
					MasterCraftConstants.ERROR_LOG,
					new StringBuilder("GetARCHINFO: Could not invoke method getARCHINFO from "
							+ "QzClientContext: ").append(e.getMessage()));
			ServerContext.addMessage(1825361173 , XL_ERROR,"Could not get method getARCHINFO from QzClientContext:"
					+ e.getMessage());
			return new ArchInfo();
		}

		Object[] paramVals = new Object[0];
		Object retObj;
		try {
			// InvocationTargetException wraps an exception thrown inside getARCHINFO itself, and
			// its getMessage may not show that inner exception's text.
			retObj = method.invoke(obj, paramVals);
		} catch (IllegalArgumentException e) {
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
					MasterCraftConstants.ERROR_LOG,
					new StringBuilder("GetARCHINFO: Could not invoke method getARCHINFO from "
							+ "QzClientContext: ").append(e.getMessage()));
			ServerContext.addMessage(1825361173 , XL_ERROR,"Could not invoke method getARCHINFO from "
					+ "QzClientContext:" + e.getMessage());
			return new ArchInfo();
		} catch (IllegalAccessException e) {
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
					MasterCraftConstants.ERROR_LOG,
					new StringBuilder("GetARCHINFO: Could not invoke method getARCHINFO from "
							+ "QzClientContext: ").append(e.getMessage()));
			ServerContext.addMessage(1825361173 , XL_ERROR,"Could not invoke method getARCHINFO from "
					+ "QzClientContext:" + e.getMessage());
			return new ArchInfo();
		} catch (InvocationTargetException e) {
			ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
					MasterCraftConstants.ERROR_LOG,
					new StringBuilder("GetARCHINFO: Could not invoke method getARCHINFO from "
							+ "QzClientContext: ").append(e.getMessage()));
			ServerContext.addMessage(1825361173 , XL_ERROR,"Could not invoke method getARCHINFO from "
					+ "QzClientContext:" + e.getMessage());
			return new ArchInfo();
		}
		if (retObj != null) {
			// The cast is unchecked at compile time; if getARCHINFO returns some other type,
			// ClassCastException propagates because none of the handlers above cover it.
			return (ArchInfo)retObj;
		}
		// Reached only when getARCHINFO returned null.
		ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER,
				MasterCraftConstants.ERROR_LOG,
				new StringBuilder("GetARCHINFO: ARCHINFO not found in QzClientContext."));
		ServerContext.addMessage(1825361173 , XL_ERROR,"ARCHINFO not found in QzClientContext");
		return new ArchInfo();
	}
	
	
	
	/**
	 * Returns -1 when userId is unmarked, so callers can tell "not set" from a stored 0; a stored
	 * value of -1 cannot be told apart from the unset case.
	 */
	@Deprecated
	public static int GetUserId()
	{
		
		ArchInfo tempArchInfo = getArchInfo();
		
		if( tempArchInfo.isSpecifiedUserId() )
		{
			return tempArchInfo.getUserId();

		}			
		return -1;
	}
	/**
	 * Reads serviceId under this name, with the same -1 rule when it is unmarked.
	 */
	public static int getFuncId()
	{		
		ArchInfo tempArchInfo = getArchInfo();
		
		if( tempArchInfo.isSpecifiedServiceId() )
		{
			return tempArchInfo.getServiceId();

		}			
		return -1;
	}
	@Deprecated
	public static int GetRunMode()
	{
		ArchInfo tempArchInfo = getArchInfo();
		
		if( tempArchInfo.isSpecifiedRunMode() )
		{
			return tempArchInfo.getRunMode();
		}
		return -1;
	}
	@Deprecated
	public static int GetWorkstationId()
	{
		ArchInfo tempArchInfo = getArchInfo();
		if( tempArchInfo.isSpecifiedWorkstationId() )
		{
			return tempArchInfo.getWorkstationId();
		}

		return -1;
	}
	/**
	 * Reads resourceId under this name; it returns -1 when resourceId is unmarked, including on a
	 * failed lookup.
	 */
	public static int getChannel()
	{
		ArchInfo tempArchInfo = getArchInfo();
			if (tempArchInfo.isSpecifiedResourceId()) {
				return tempArchInfo.getResourceId();
			}

		return -1;
	}
	@Deprecated
	public static int GetLanguage()
	{
		ArchInfo tempArchInfo = getArchInfo();
		if( tempArchInfo.isSpecifiedLanguage() )
		{
			return tempArchInfo.getLanguage();
		}
		return -1;
	}
	/**
	 * Falls back to "G" when OU_ID is unmarked. For example, if the client context is missing,
	 * SetCurrentOU("X") followed by getCurrentOU() still returns "G", because each call resolves a
	 * different fresh instance.
	 */
	public static String getCurrentOU()
	{
		String OU_ID="G";
		ArchInfo tempArchInfo = getArchInfo();
		if( tempArchInfo.isSpecifiedOU_ID() )
		{
			OU_ID=tempArchInfo.getOU_ID();
			return OU_ID;
		}
		else
			return OU_ID;	
	}

	/**
	 * Prints OU_ID and OU_List first, then the numeric fields, writing "_NS_" in place of each
	 * unmarked value; the type names in parentheses are fixed label text only.
	 */
	@Override
	public String toString()
      {
		StringBuilder s = new StringBuilder();
          s.append("\nClass this : ");

		if( isSpecifiedOU_ID() == true){
			 s.append( "\nOU_ID = " + OU_ID  + " (StringBuffer) " );
		 }else{
			 s.append( "\nOU_ID = _NS_ (StringBuffer) " );
		 }
		if( isSpecifiedOU_List() == true){
			 s.append( "\nOU_List = " + OU_List  + " (StringBuffer) " );
		 }else{
			 s.append( "\nOU_List = _NS_ (StringBuffer) " );
		 }
		if( isSpecifiedAuditFlag() == true){
			 s.append( "\nauditFlag = " + auditFlag  + " (int) " );
		 }else{
			 s.append( "\nauditFlag = _NS_ (int) " );
		 }
		 if( isSpecifiedBtNum() == true){
			 s.append( "\nbtNum = " + btNum  + " (long) " );
		 }else{
			 s.append( "\nbtNum = _NS_ (long) " );
		 }
		 if( isSpecifiedDiagnosticLevel() == true){
			 s.append( "\ndiagnosticLevel = " + diagnosticLevel  + " (int) " );
		 }else{
			 s.append( "\ndiagnosticLevel = _NS_ (int) " );
		 }
		 if( isSpecifiedLanguage() == true){
			 s.append( "\nlanguage = " + language  + " (StringBuffer) " );
		 }else{
			 s.append( "\nlanguage = _NS_ (StringBuffer) " );
		 }
		 if( isSpecifiedResourceId() == true){
			 s.append( "\nresourceId = " + resourceId  + " (int) " );
		 }else{
			 s.append( "\nresourceId = _NS_ (int) " );
		 }
		 if( isSpecifiedRunMode() == true){
			 s.append( "\nrunMode = " + runMode  + " (int) " );
		 }else{
			 s.append( "\nrunMode = _NS_ (int) " );
		 }
		 if( isSpecifiedServiceId() == true){
			 s.append( "\nserviceId = " + serviceId  + " (int) " );
		 }else{
			 s.append( "\nserviceId = _NS_ (int) " );
		 }
		 if( isSpecifiedUserId() == true){
			 s.append( "\nuserId = " + userId  + " (StringBuffer) " );
		 }else{
			 s.append( "\nuserId = _NS_ (StringBuffer) " );
		 }
		 if( isSpecifiedWorkstationId() == true){
			 s.append( "\nworkstationId = " + workstationId  + " (int) " );
		 }else{
			 s.append( "\nworkstationId = _NS_ (int) " );
		 }
		 
		 // Prints the whole bit set as it stands, whatever the marks of the fields listed above.
		 s.append( "\nspecFlag = " + specFlag.toString()  + " (MasterCraftBitSet) " ); 
		 
		 s.append( "\nEND OF ARCHINFO \n\n" );
		 return s.toString();
	}
	
}
