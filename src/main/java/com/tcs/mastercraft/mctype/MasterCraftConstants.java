/*
 * Holds the package's shared constants: size limits, audit-record field ids, yes/no codes, text
 * fragments, primitive type and access-modifier names, numeric log kinds, operation names and
 * numeric method ids. All members are static, and every field except one is a compile-time
 * constant. The compiler copies those constants into the classes that use them, so changing a
 * value means recompiling every class that reads it.
 */
package com.tcs.mastercraft.mctype;

/**
 * Abstract with no abstract members, so it cannot be instantiated and serves only as a holder of
 * static values.
 */
public abstract class MasterCraftConstants {

	/**
	 * Both message-length limits are 512, so short and long messages share one cap.
	 */
	public static final int MAXSHORTMSG = 512;
	public static final int MAXLONGMSG = 512;
	public static final int MAXMESSAGES = 5;
	public static final int DM_PAGE_SIZE = 21;

	/**
	 * Class id for the audit record; the field ids below number its nine fields consecutively from
	 * 0 to 8.
	 */
	public static final int _class_AUDITINFO_ID = 9998;
	public static final int _AUDITINFO_TableName_ID = 0;
	public static final int _AUDITINFO_PreImage_ID = 1;
	public static final int _AUDITINFO_PostImage_ID = 2;
	public static final int _AUDITINFO_DM_BTId_ID = 3;
	public static final int _AUDITINFO_DM_BTNumber_ID = 4;
	public static final int _AUDITINFO_DM_UserId_ID = 5;
	public static final int _AUDITINFO_DM_WSId_ID = 6;
	public static final int _AUDITINFO_DM_ActivityType_ID = 7;
	public static final int _AUDITINFO_DM_ActSysDate_ID = 8;

	/**
	 * Integer form of a yes/no flag, 1 for yes and 0 for no; YES and NO below give the same choice
	 * as chars, and Y_STRING and N_STRING as strings.
	 */
	public static final int d_YesNoFlg_Yes = 1;
	public static final int d_YesNoFlg_No = 0;
	public static final char YES = 'Y';
	public static final char NO = 'N';

	public static final int TABLE_VERSION_LIMIT = 9999;

	/**
	 * The only non-final field: it starts false, as an unset static boolean does in Java, and any
	 * code can change it for the whole JVM.
	 */
	public static boolean bDefaultCopyVectorByValue;

	/**
	 * A bare newline rather than the platform separator, so text built with it is the same on
	 * every system.
	 */
	public static final String LINE_SEPARATOR = "\n";
	public static final String COLON_SIGN = ":";
	public static final String QUESTION_SIGN = "?";
	public static final String PERIOD_SIGN = ".";
	public static final String COMMA_SIGN = ",";
	public static final String NULL_STRING = "NULL";
	public static final String NOT_NULL_STRING = "NOT NULL";
	public static final String SPACE_COLON = " :";
	public static final String Y_STRING = "Y";
	public static final String N_STRING = "N";
	public static final String MC_STRING = "MC";
	/**
	 * Each type tag has a space on each side around a type name in parentheses, so it can go
	 * between a name and a value without extra spacing, e.g. "x" + INT_STRING + 5 gives "x (int)
	 * 5".
	 */
	public static final String STRING_BUFFER_STRING = " (StringBuffer) ";
	public static final String STRING_BUILDER_STRING = " (StringBuilder) ";
	public static final String INT_STRING = " (int) ";
	public static final String LONG_STRING = " (long) ";
	public static final String DOUBLE_STRING = " (double) ";
	public static final String FLOAT_STRING = " (float) ";
	public static final String BOOLEAN_STRING = " (boolean) ";
	public static final String STRING_STRING = " (String) ";
	public static final String EMPTY_STRING = "";
	public static final String SINGLE_SPACE = " ";
	public static final int RETRY_TYPE = 1;
	public static final int RETRY_COUNT = 5;

	public static final String INT_TYPE = "int";
	public static final String LONG_TYPE = "long";
	public static final String DOUBLE_TYPE = "double";
	public static final String SHORT_TYPE = "short";
	public static final String FLOAT_TYPE = "float";
	public static final String BOOLEAN_TYPE = "boolean";
	public static final String CHAR_TYPE = "char";

	public static final String PUBLIC = "public";
	public static final String PRIVATE = "private";
	public static final String PROTECTED = "protected";
	public static final String PACKAGE = "package";

	/**
	 * Log kinds fall in numbered bands, 1 to 3, 11, 21 to 27, 31 and 51 to 54, and each value is
	 * distinct.
	 */
	public static final int ENTRY_LOG = 1;
	public static final int EXIT_LOG = 2;
	public static final int DEBUG_LOG = 3;
	public static final int DETAILED_LOG = 11;
	public static final int SQL_STMT_LOG = 21;
	public static final int MANDATORY_LOG = 22;
	public static final int SQL_ERROR_LOG = 23;
	public static final int VERSION_MISMATCH_LOG = 24;
	public static final int SOFT_DELETED_LOG = 25;
	public static final int NO_DATA_FOUND_LOG = 26;
	public static final int DOMAIN_ERROR_LOG = 27;
	public static final int RESPONSE_TIME = 31;
	public static final int CUSTOM_LOG = 51;
	public static final int ERROR_LOG = 52;
	public static final int FATAL_ERROR_LOG = 53;
	public static final int WARNING_LOG = 54;

	/**
	 * Each operation name is the same text as its constant name, e.g. GETALL is "GETALL"; the
	 * method ids further down pair with these names by name.
	 */
	public static final String CREATE = "CREATE";
	public static final String MODIFY = "MODIFY";
	public static final String SMODIFY = "SMODIFY";
	public static final String DELETE = "DELETE";
	public static final String UNDELETE = "UNDELETE";
	public static final String GET = "GET";
	public static final String GETALL = "GETALL";
	public static final String GET_ALTERNATE_KEY = "GET_ALTERNATE_KEY";
	public static final String GET_IMAGE = "GET_IMAGE";
	public static final String EXISTS = "EXISTS";
	public static final String EXISTS_ALTERNATE_KEY = "EXISTS_ALTERNATE_KEY";
	public static final String PRINTKEY = "PRINTKEY";
	public static final String CHECK_FOR_SOFT_DELETION = "CHECK_FOR_SOFT_DELETION";
	public static final String CHECK_FOR_VERSION_MISMATCH = "CHECK_FOR_VERSION_MISMATCH";
	public static final String CHECK_FOR_VERSION_MISMATCH_SOFT_DELETION = "CHECK_FOR_VERSION_MISMATCH_SOFT_DELETION";

    public static final String OPEN = "OPEN";
    public static final String FETCH = "FETCH";
    public static final String CLOSE = "CLOSE";
    public static final String GETM = "GETM";
    public static final String GETM_FWD = "GETM_FWD";
    public static final String GETM_BWD = "GETM_BWD";
    public static final String UPDATE_CURSOR = "UPDATE_CURSOR";
    public static final String DELETE_CURSOR = "DELETE_CURSOR";
	public static final String MCREATE = "MCREATE";
	public static final String MMODIFY = "MMODIFY";
	public static final String MDELETE = "MDELETE";

	/**
	 * Method ids run consecutively from 66001 to 66029 with no gaps or repeats, and the last three
	 * have no matching name constant.
	 */
	public static final long CREATE_METHOD_IDENTIFIER = 66001;
	public static final long MODIFY_METHOD_IDENTIFIER = 66002;
	public static final long SMODIFY_METHOD_IDENTIFIER = 66003;
	public static final long DELETE_METHOD_IDENTIFIER = 66004;
	public static final long UNDELETE_METHOD_IDENTIFIER = 66005;
	public static final long GET_METHOD_IDENTIFIER = 66006;
	public static final long GETALL_METHOD_IDENTIFIER = 66007;
	public static final long GET_ALTERNATE_KEY_METHOD_IDENTIFIER = 66008;
	public static final long GETIMAGE_METHOD_IDENTIFIER = 66009;
	public static final long EXISTS_METHOD_IDENTIFIER = 66010;
	public static final long EXISTS_ALTERNATE_KEY_METHOD_IDENTIFIER = 66011;
	public static final long PRINTKEY_METHOD_IDENTIFIER = 66012;
	public static final long CHECK_FOR_SOFT_DELETION_METHOD_IDENTIFIER = 66013;
	public static final long CHECK_FOR_VERSION_MISMATCH_METHOD_IDENTIFIER = 66014;
	public static final long CHECK_FOR_VERSION_MISMATCH_SOFT_DELETION_METHOD_IDENTIFIER = 66015;
    public static final long OPEN_METHOD_IDENTIFIER = 66016;
    public static final long FETCH_METHOD_IDENTIFIER = 66017;
    public static final long CLOSE_METHOD_IDENTIFIER = 66018;
    public static final long GETM_METHOD_IDENTIFIER = 66019;
    public static final long GETM_FWD_METHOD_IDENTIFIER = 66020;
    public static final long GETM_BWD_METHOD_IDENTIFIER = 66021;
    public static final long UPDATE_CURSOR_METHOD_IDENTIFIER = 66022;
	public static final long DELETE_CURSOR_METHOD_IDENTIFIER = 66023;
	/**
	 * Delete takes 66025 before modify at 66026, the reverse of the order of MMODIFY and MDELETE
	 * above, so match ids to names by name, not by position.
	 */
	public static final long MCREATE_METHOD_IDENTIFIER = 66024;
	public static final long MDELETE_METHOD_IDENTIFIER = 66025;
	public static final long MMODIFY_METHOD_IDENTIFIER = 66026;
	public static final long GETSEQUENCENEXTVAL_METHOD_IDENTIFIER = 66027;
	public static final long GETPAGE_METHOD_IDENTIFIER = 66028;
	public static final long CALLSTOREDPROCEDURE_METHOD_IDENTIFIER = 66029;
}
