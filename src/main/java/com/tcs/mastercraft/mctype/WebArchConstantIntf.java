package com.tcs.mastercraft.mctype;

/**
 * Interface to hold the commonly used constants which can be used in place of 
 * magic numbers. 
 *
 */
public interface WebArchConstantIntf {

	/* Return Values */
	/**
	 * Constant to set indicate failure during any operations . 
	 */
	int XL_FAILURE = -1;
	/**
	 * Constant to set indicate sucess during any operations . 
	 */
	int XL_SUCCESS = 0;
	/**
	 * Constant to set indicate processing is in the progress level. 
	 */
	int XL_INFORMATION = 1;
	/**
	 * Constant to set indicate warning is osurred while processing. 
	 */
	int XL_WARNING = 2;
	/**
	 * Constant to set indicate exception is ocurred during any operations. 
	 */
	int XL_EXCEPTION = 3;

	/* Error Levels */
	/**
	 * Constant to set indicate error is occurred during any operations. 
	 */
	int XL_ERROR = 4;
	/**
	 * Constant to set indicate level severy. 
	 */

	int XL_SEVERE = 5;
	/**
	 * Constant to set indicate level critical 
	 */
	int XL_CRITICAL = 6;
	
	/**
	 * These are SimpleDateFormat patterns with no separators: DATEFORMAT gives 8 digits and
	 * TIMEFORMAT 6 digits in 24-hour time.
	 */
	String DATEFORMAT = "yyyyMMdd";
	String TIMEFORMAT = "HHmmss";
	/**
	 * This is DATEFORMAT followed by TIMEFORMAT, 14 digits in total.
	 */
	String DATETIMEFORMAT = "yyyyMMddHHmmss";
}
