/*
 * Holds one status code as an int and maps it to and from the names XL_FAILURE through
 * XL_CRITICAL, with one isXXX test per code. The constants come from WebArchConstantIntf. The
 * no-argument constructor starts at XL_SUCCESS. The String constructor and setErrorType parse a
 * name, and toString turns the value back into a name. The separate errFlagOut field is only read
 * and written by its getter and setter; no other method here touches it.
 */
package com.tcs.mastercraft.mctype;

public class ErrorType  extends MasterCraftSerializableObject implements
		WebArchConstantIntf {
	private static final long serialVersionUID = -6462473101135501948L;
	/**
	 * The current code. setValue accepts any int, so it can hold a number outside the named set.
	 */
	private int value;
	/**
	 * Kept apart from value. The deepcopy and deepCopy methods never copy it.
	 */
	private int errFlagOut;

	public ErrorType() {
		this.value = XL_SUCCESS;
	}

	public ErrorType(int ival) {
		this.value = ival;
	}

	/**
	 * The boolean returned by setErrorType is dropped here, so an unknown name quietly gives
	 * XL_ERROR.
	 */
	public ErrorType(String iErrString) {
		this.setErrorType(iErrString);
	}

	/**
	 * Names are matched exactly and case-sensitively. "xl_success" does not match, so it sets
	 * XL_ERROR and returns false. A null argument throws NullPointerException from compareTo.
	 */
	public boolean setErrorType(String errstr) {
		if (errstr.compareTo("XL_FAILURE") == 0) {
			this.value = XL_FAILURE;
		} else if (errstr.compareTo("XL_SUCCESS") == 0) {
			this.value = XL_SUCCESS;
		} else if (errstr.compareTo("XL_INFORMATION") == 0) {
			this.value = XL_INFORMATION;
		} else if (errstr.compareTo("XL_WARNING") == 0) {
			this.value = XL_WARNING;
		} else if (errstr.compareTo("XL_EXCEPTION") == 0) {
			this.value = XL_EXCEPTION;
		} else if (errstr.compareTo("XL_ERROR") == 0) {
			this.value = XL_ERROR;
		} else if (errstr.compareTo("XL_SEVERE") == 0) {
			this.value = XL_SEVERE;
		} else if (errstr.compareTo("XL_CRITICAL") == 0) {
			this.value = XL_CRITICAL;
		} else {
			this.value = XL_ERROR;
			return false;
		}
		return true;
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int ivalue) {
		this.value = ivalue;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The tests run in a fixed order and the first match gives the name. A value that matches
		// no named constant falls through to the empty string.
		String ret = null;
		if (this.isFAILURE()) {
			ret = "XL_FAILURE";
		} else if (this.isSUCCESS()) {
			ret = "XL_SUCCESS";
		} else if (this.isINFORMATION()) {
			ret = "XL_INFORMATION";
		} else if (this.isWARNING()) {
			ret = "XL_WARNING";
		} else if (this.isEXCEPTION()) {
			ret = "XL_EXCEPTION";
		} else if (this.isERROR()) {
			ret = "XL_ERROR";
		} else if (this.isSEVERE()) {
			ret = "XL_SEVERE";
		} else if (this.isCRITICAL()) {
			ret = "XL_CRITICAL";
		} else {
			ret = "";
		}

		return ret;
	}

	public boolean isFAILURE() {
		if (this.value == XL_FAILURE) {
			return true;
		}
		return false;
	}

	public boolean isSUCCESS() {
		if (this.value == XL_SUCCESS) {
			return true;
		}
		return false;
	}

	public boolean isINFORMATION() {
		if (this.value == XL_INFORMATION) {
			return true;
		}
		return false;

	}

	public boolean isWARNING() {
		if (this.value == XL_WARNING) {
			return true;
		}
		return false;
	}

	public boolean isEXCEPTION() {
		if (this.value == XL_EXCEPTION) {
			return true;
		}
		return false;

	}

	public boolean isERROR() {
		if (this.value == XL_ERROR) {
			return true;
		}
		return false;
	}

	public boolean isSEVERE() {
		if (this.value == XL_SEVERE) {
			return true;
		}
		return false;
	}

	public boolean isCRITICAL() {
		if (this.value == XL_CRITICAL) {
			return true;
		}
		return false;
	}

	public void setErrFlagOut(int setval) {
		this.errFlagOut = setval;
	}

	public int getErrFlagOut() {
		return this.errFlagOut;
	}

	/**
	 * Each print helper returns the same decimal text as String.valueOf for that primitive type.
	 */
	public static String printInt(int temp_int) {
		return Integer.valueOf(temp_int).toString();
	}

	public static String printDouble(double temp_double) {
		return Double.valueOf(temp_double).toString();
	}

	public static String printFloat(float temp_float) {
		return Float.valueOf(temp_float).toString();
	}

	public static String printChar(char temp_char) {
		return Character.valueOf(temp_char).toString();
	}

	public static String printLong(long temp_long) {
		return Long.valueOf(temp_long).toString();
	}

	/**
	 * A null argument throws NullPointerException, and a non-ErrorType argument throws
	 * ClassCastException. Only value is copied.
	 */
	public void deepcopy(Object inst_ErrorType) {
		ErrorType e = (ErrorType) inst_ErrorType;
		this.value = e.value;

	}

	/**
	 * Java picks this overload at compile time when the argument's static type is ErrorType.
	 */
	public void deepcopy(ErrorType iErrorType) {

		this.value = iErrorType.value;

	}

	/**
	 * Behaves the same as deepcopy(Object). The two differ only in the capital C of the name.
	 */
	public void deepCopy(Object inst_ErrorType) {

		ErrorType e = (ErrorType) inst_ErrorType;
		this.value = e.value;

	}

}
