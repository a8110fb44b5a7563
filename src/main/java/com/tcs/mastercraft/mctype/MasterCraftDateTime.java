/*
 * Wraps a GregorianCalendar so that one date-time value can be built from, and turned back into, a
 * 14-digit year-month-day-hour-minute-second string, java.util.Date, SQL types or another
 * instance. The string constructor is the common parser: setDateTime(String), setDateTimeStr, the
 * Date constructor and the database lookup all route text through it, and toString writes the same
 * layout back. Padded getters, comparison helpers and add/sub methods work on the inherited
 * calendar fields, where months are zero-based inside and one-based at every public boundary.
 * isValidTimeStamp switches the calendar to non-lenient mode, and addDuration and subDuration call
 * it before changing anything.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.DMUtil;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MasterCraftDateTime extends GregorianCalendar implements
		MasterCraftInterface, Serializable {

	private static final long serialVersionUID = -7435657822660074339L;

	public MasterCraftDateTime() {
		super();
	}

	public MasterCraftDateTime(Date iDate) {
		super();
		// Formatting in the default time zone and parsing back through the string constructor
		// keeps whole seconds only, so any milliseconds in iDate are dropped.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		setDateTime(sdf.format(iDate));
	}

	public MasterCraftDateTime(String str) {

		// Reads fixed positions: characters 0-3 year, 4-5 month, 6-7 day, 8-9 hour, 10-11 minute,
		// 12-13 second. The month is reduced by one because Calendar months start at zero, so "03"
		// becomes field value 2. A string shorter than 14 characters throws
		// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		super(Integer.valueOf(str.substring(0, 4)),
				Integer.valueOf(str.substring(4, 6)) - 1, Integer.valueOf(str
						.substring(6, 8)),
				Integer.valueOf(str.substring(8, 10)), Integer.valueOf(str
						.substring(10, 12)), Integer.valueOf(str.substring(12,
						14)));
	}

	public MasterCraftDateTime(Timestamp iSqlTimeStamp) {
		super();
		setSqlDateTime(iSqlTimeStamp);
	}

	public MasterCraftDateTime(int year, int month, int day, int hour,
			int minute, int second) {
		// month is one-based here, as in the string layout, so 12 is stored as Calendar month 11.
		super(year, month - 1, day, hour, minute, second);
	}

	public MasterCraftDateTime(MasterCraftDateTime iMCDateTime) {
		super();
		// Copies only the instant; zone and leniency come from the fresh calendar made by super().
		this.setTime(iMCDateTime.getTime());
	}

	/**
	 * Reads the static int field DateTimeID from webarch.util.WebArchConstant by reflection on
	 * each call. Any lookup failure is rethrown as MasterCraftException with the cause attached.
	 */
	public int getId() {
		try {
			Class<?> loadClass = Class.forName("webarch.util.WebArchConstant");
			return loadClass.getDeclaredField("DateTimeID").getInt(null);
			
		} catch (ClassNotFoundException e) {
			
			throw new MasterCraftException("ClassNotFoundException encountered ", e);
		} catch (NoSuchFieldException e) {
			
			throw new MasterCraftException("NoSuchFieldException encountered ", e);
		} catch (IllegalAccessException e) {
			
			throw new MasterCraftException("IllegalAccessException encountered ", e);

		}
	}
	public String getYear() {

		return String.valueOf(get(Calendar.YEAR));

	}

	/**
	 * Unlike getYear, returns the number, without conversion to text.
	 */
	public Integer GetYear() {

		return get(Calendar.YEAR);

	}

	/**
	 * Adds one to the zero-based Calendar month and pads to two digits, so field value 2 gives
	 * "03".
	 */
	public String getMonth() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.MONTH) + 1 < 10) {

			s.append(0);
		}

		s.append(get(Calendar.MONTH) + 1);
		return s.toString();
	}

	/**
	 * The zero padding disappears when the text is parsed back, so the result is just the
	 * one-based month, e.g. 3.
	 */
	public Integer GetMonth() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.MONTH) + 1 < 10) {

			s.append(0);
		}

		s.append(get(Calendar.MONTH) + 1);
		return Integer.parseInt(s.toString());
	}

	public String getDay() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.DAY_OF_MONTH) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.DAY_OF_MONTH));

		return s.toString();
	}

	public Integer GetDay() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.DAY_OF_MONTH) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.DAY_OF_MONTH));

		return Integer.parseInt(s.toString());
	}

	public String getHour() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.HOUR_OF_DAY) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.HOUR_OF_DAY));

		return s.toString();
	}

	public Integer GetHour() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.HOUR_OF_DAY) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.HOUR_OF_DAY));

		return Integer.parseInt(s.toString());
	}

	public String getMinute() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.MINUTE) < 10) {

			s.append(0);
		}
		s.append(get(Calendar.MINUTE));
		return s.toString();
	}

	public Integer GetMinute() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.MINUTE) < 10) {

			s.append(0);
		}
		s.append(get(Calendar.MINUTE));
		return Integer.parseInt(s.toString());
	}

	public String getSecond() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.SECOND) < 10) {

			s.append(0);
		}
		s.append(get(Calendar.SECOND));

		return s.toString();
	}

	public Integer GetSecond() {

		StringBuilder s = new StringBuilder();

		if (get(Calendar.SECOND) < 10) {

			s.append(0);
		}
		s.append(get(Calendar.SECOND));

		return Integer.parseInt(s.toString());
	}

	
	/**
	 * Builds yyyyMMdd text and hands it to MasterCraftDate's string constructor. The year is not
	 * padded, so years below 1000 yield fewer than eight characters.
	 */
	public MasterCraftDate getDate() {

		StringBuilder s = new StringBuilder();

		// CREATE DATE STRING
		s.append(get(Calendar.YEAR));

		// ADD ZERO FOR VALUE LESS THAN 10
		if (get(Calendar.MONTH) + 1 < 10) {

			s.append(0);
		}

		s.append(get(Calendar.MONTH) + 1);

		if (get(Calendar.DAY_OF_MONTH) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.DAY_OF_MONTH));

		return new MasterCraftDate(s.toString());

	}

	/**
	 * Builds the same text as getDate, so the two return equal values.
	 */
	public MasterCraftDate getMCDate() {

		StringBuilder s = new StringBuilder();

		// CREATE DATE STRING
		s.append(get(Calendar.YEAR));

		// ADD ZERO FOR VALUE LESS THAN 10
		if (get(Calendar.MONTH) + 1 < 10) {

			s.append(0);
		}

		s.append(get(Calendar.MONTH) + 1);

		if (get(Calendar.DAY_OF_MONTH) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.DAY_OF_MONTH));

		return new MasterCraftDate(s.toString());

	}

	/**
	 * Builds HHmmss text from the 24-hour field, e.g. hour 9, minute 5, second 0 gives "090500".
	 */
	public MasterCraftTime getMCTime() {

		StringBuilder s = new StringBuilder();

		// CREATE TIME STRING

		if (get(Calendar.HOUR_OF_DAY) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.HOUR_OF_DAY));

		if (get(Calendar.MINUTE) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.MINUTE));

		if (get(Calendar.SECOND) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.SECOND));

		return new MasterCraftTime(s.toString());

	}

	/**
	 * Produces the layout the string constructor reads: year, then two digits each for month, day,
	 * 24-hour hour, minute and second. A four-digit year gives 14 characters. Milliseconds are not
	 * written.
	 */
	@Override
	public String toString() {

		StringBuilder s = new StringBuilder();

		// CREATE DATE STRING
		s.append(get(Calendar.YEAR));

		// ADD ZERO FOR VALUE LESS THAN 10
		if (get(Calendar.MONTH) + 1 < 10) {

			s.append(0);
		}
		s.append(get(Calendar.MONTH) + 1);

		if (get(Calendar.DAY_OF_MONTH) < 10) {

			s.append(0);
		}
		s.append(get(Calendar.DAY_OF_MONTH));

		if (get(Calendar.HOUR_OF_DAY) < 10) {

			s.append(0);
		}

		s.append(get(Calendar.HOUR_OF_DAY));

		if (get(Calendar.MINUTE) < 10) {

			s.append(0);
		}
		s.append(get(Calendar.MINUTE));

		if (get(Calendar.SECOND) < 10) {

			s.append(0);
		}
		s.append(get(Calendar.SECOND));

		return s.toString();

	}

	public String toStringDate() {

		StringBuilder s = new StringBuilder();

		// CREATE DATE STRING
		s.append(get(Calendar.YEAR));

		// ADD ZERO FOR VALUE LESS THAN 10
		if (get(Calendar.MONTH) + 1 < 10) {

			s.append(0);
		}
		s.append(get(Calendar.MONTH) + 1);

		if (get(Calendar.DAY_OF_MONTH) < 10) {

			s.append(0);
		}
		s.append(get(Calendar.DAY_OF_MONTH));

		return s.toString();
	}
	
	public String getDateString()
	{
		return toStringDate();
	}
	
	public String getTimeStampString()
	{
		return toString();
	}
	

	/**
	 * Returns a new instance holding this object's own value, rebuilt through toString, so
	 * milliseconds are dropped. The clock is not read.
	 */
	public MasterCraftDateTime getCurrentDateTime() {
		return new MasterCraftDateTime(toString());
	}

	public Date getDateTime() {
		return (this.getTime());

	}

	public java.sql.Date getSqlDateTime() {

		// Keeps the full millisecond instant, time of day included.
		return (new java.sql.Date(getTimeInMillis()));
	}

	public Timestamp getSqlTimestamp() {

		return (new Timestamp(getTimeInMillis()));
	}

	public void setDateTime(MasterCraftDateTime mcd) {

		setTime(mcd.getTime());
	}

	/**
	 * clear() comes first so milliseconds and any fields set earlier do not carry over; month is
	 * one-based.
	 */
	public void setDateTime(int year, int month, int day, int hour, int min,
			int sec) {

		clear();
		set(year, month - 1, day, hour, min, sec);

	}

	public void setDateTime(StringBuilder str) {

		setTime(new MasterCraftDateTime(str.toString()).getTime());
	}

	/**
	 * Parsing goes through a temporary instance, so malformed text throws before this object is
	 * changed.
	 */
	public void setDateTime(String str) {

		setTime(new MasterCraftDateTime(str).getTime());
	}
	
	public void setDateTimeStr(String date, String time)
	{
		// date and time must together form the 14-character layout, e.g. an 8-character date
		// followed by a 6-character time.
		setDateTime(date + time);
	}

	public void setSqlDateTime(java.sql.Date inst_sqldate) {

		this.setTimeInMillis(inst_sqldate.getTime());
	}

	public void setSqlDateTime(Timestamp inst_sqldate) {

		this.setTimeInMillis(inst_sqldate.getTime());
	}

	public void deepcopy(Object source) {

		// Throws ClassCastException if source is not a MasterCraftDateTime.
		MasterCraftDateTime d = (MasterCraftDateTime) source;

		this.setTime(d.getTime());

	}

	/**
	 * Copies year, month and day unchanged, both sides using zero-based months; the time of day
	 * stays as it was.
	 */
	public void deepcopy(MasterCraftDate inst_MCDate) {

		set(inst_MCDate.get(Calendar.YEAR), inst_MCDate.get(Calendar.MONTH),
				inst_MCDate.get(Calendar.DAY_OF_MONTH));

	}

	/**
	 * Copies only hour, minute and second; the date and milliseconds stay.
	 */
	public void deepcopy(MasterCraftTime inst_MCTime) {

		set(Calendar.HOUR_OF_DAY, inst_MCTime.get(Calendar.HOUR_OF_DAY));
		set(Calendar.MINUTE, inst_MCTime.get(Calendar.MINUTE));
		set(Calendar.SECOND, inst_MCTime.get(Calendar.SECOND));

	}

	/**
	 * Writes the label and then the 14-digit text of the argument, not of this object, with no
	 * line break after it.
	 */
	public void fileWrite(FileWriter fw,
			MasterCraftDateTime inst_MasterCraftDateTime) {
		try {

			fw.write("MasterCraftDateTime ");

			fw.write(inst_MasterCraftDateTime.toString());

		} catch (IOException e) {
			throw new MasterCraftException("IOException encountered", e);
		}

		
	}

	public int compareTimeStamp(MasterCraftDateTime date) {

		return compareTo(date);
	}

	public boolean notEquals(MasterCraftDateTime datetime) {

		// Calendar.equals also compares settings such as time zone and leniency, so this can
		// return true for two objects at the same instant.
		return !super.equals(datetime);
	}

	public boolean lessThan(MasterCraftDateTime datetime) {

		return super.before(datetime);
	}

	public boolean greaterThan(MasterCraftDateTime datetime) {

		return super.after(datetime);
	}

	public boolean lessEquals(MasterCraftDateTime datetime) {

		// The compareTo check adds the equal-instant case that before() leaves out.
		return super.before(datetime) || super.compareTo(datetime) == 0;
	}

	public boolean greaterEquals(MasterCraftDateTime datetime) {

		return super.after(datetime) || super.compareTo(datetime) == 0;
	}

	public  MasterCraftDateTime addDaysToDateTime(int no_of_days) {

		// Works on a copy so this object is left unchanged; the same holds for the month and year
		// variants.
		MasterCraftDateTime retVal = new MasterCraftDateTime(this);
		retVal.add(Calendar.DATE, no_of_days);
		return retVal;
	}

	public MasterCraftDateTime addMonthsToDateTime(int no_of_months) {

		MasterCraftDateTime retVal = new MasterCraftDateTime(this);
		retVal.add(Calendar.MONTH, no_of_months);
		return retVal;
	}

	public  MasterCraftDateTime addYearsToDateTime(int no_of_years) {

		MasterCraftDateTime retVal = new MasterCraftDateTime(this);
		retVal.add(Calendar.YEAR, no_of_years);
		return retVal;
	}

	public void setdatetime(StringBuilder stringbuffer) {
		
		//SET DATE_TIME BY PARSING DATE_TIME PASSED AS ARGUMENT 
		setTime(new MasterCraftDateTime(stringbuffer.toString()).getTime());
	}
	
	/**
	 * Returns 1 or 0 instead of a boolean: years divisible by 4 are leap years unless they are
	 * centuries not divisible by 400, so 1900 gives 0 and 2000 gives 1.
	 */
	public int isLeapYear() {

		int year = this.GetYear();
		if (year % 4 == 0) {
			if (year % 100 == 0 && year % 400 != 0)
				return 0;
			return 1;
		}
		return 0;
	}

	public int getDaysInMonth() {

		// The starting value of 30 is what remains for April, June, September and November, which
		// match no case.
		int daysOfMonth=30;
		int yearToCheck = this.GetYear();
		int monthToCheck = this.GetMonth();
		switch (monthToCheck) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 2:
			if ((yearToCheck % 4 == 0 && yearToCheck % 100 != 0)
					|| yearToCheck % 400 == 0) 
				daysOfMonth = 29;
			else 
				daysOfMonth = 28;
			break;
		}

		return daysOfMonth;
	}

	/**
	 * Same table as the no-argument form, for any one-based month; a value outside 1-12 also falls
	 * through to 30.
	 */
	public int getDaysInMonth(int yearToCheck,int monthToCheck) {

		int daysOfMonth=30;
		switch (monthToCheck) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
			//FOR FEBRUARY
		case 2:
			if ((yearToCheck % 4 == 0 && yearToCheck % 100 != 0)
					|| yearToCheck % 400 == 0) 
				daysOfMonth = 29;
			else 
				daysOfMonth = 28;
			break;
		}

		return daysOfMonth;
	}
	
	public void addDuration(String unit,double value)
	{
		
		// Validation runs first, and it leaves the calendar non-lenient for later calls as well.
		if(!(isValidTimeStamp()==1))
		{
		
			throw new MasterCraftException("Given Date is Invalid");
			
		}
		else
		{
			// The cast truncates toward zero, so 2.7 adds 2 units; a unit name outside the six
			// listed leaves the value unchanged without an error.
			int i = (int)value;
			
			if(unit.equals("year"))
			{
				add(Calendar.YEAR,i);
				setDateTime(this);
			}
			else if(unit.equals("month"))
			{
				add(Calendar.MONTH,i);
				setDateTime(this);
			}

			else if(unit.equals("day"))
			{
				add(Calendar.DAY_OF_MONTH,i);
				setDateTime(this);
			}
			else if(unit.equals("hour"))
			{
				add(Calendar.HOUR,i);			
				setDateTime(this);
			}
			else if(unit.equals("minute"))
			{
				add(Calendar.MINUTE,i);		
				setDateTime(this);
			}
			else if(unit.equals("second"))
			{
				add(Calendar.SECOND,i);		
				setDateTime(this);
			}
	
		}
		
	}

	public void subDuration(String unit,double value)
	{
		
		if(!(isValidTimeStamp()==1))
		{
		
			throw new MasterCraftException("Given Date is Invalid");
			
		}
		else
		{
			// The value is negated before the cast, so 2.7 subtracts 2; otherwise the branches
			// match addDuration.
			int i = (int)-value;
			if(unit.equals("year"))
			{
				add(Calendar.YEAR,i);
				setDateTime(this);
			}
			else if(unit.equals("month"))
			{
				add(Calendar.MONTH,i);
				setDateTime(this);
			}

			else if(unit.equals("day"))
			{
				add(Calendar.DAY_OF_MONTH,i);
				setDateTime(this);
			}
			else if(unit.equals("hour"))
			{
				add(Calendar.HOUR,i);			
				setDateTime(this);
			}
			else if(unit.equals("minute"))
			{
				add(Calendar.MINUTE,i);		
				setDateTime(this);
			}
			else if(unit.equals("second"))
			{
				add(Calendar.SECOND,i);		
				setDateTime(this);
			}
						
		}
		
	}
	
		
	public int isValidTimeStamp() {

		// In non-lenient mode the get() calls below throw IllegalArgumentException when a field is
		// out of range, and that is caught and reported as 0.
		this.setLenient(false);

		try{
			
			int year = this.GetYear();
			int month = this.GetMonth();
			int day = this.GetDay();
			int hour = this.GetHour();
			int min = this.GetMinute();
			int sec = this.GetSecond();

			// These range checks return 0 for a value the calendar still accepts, such as a year
			// above 9999; 1 means all checks passed.
			if (year < 0 || year > 9999) {
				return 0;
			}

			if (month < 1 || month > 12) {
				return 0;
			}
			
			if (day < 1 || day > getDaysInMonth(year,month)) {		
				return 0;
			}
			
			if (hour < 0 || hour > 23) {
				return 0;
			}

			if (min < 0 || min > 59) {
				return 0;
			}
			
			if (sec < 0 || sec > 59) {
				return 0;
			}
		}
		catch(IllegalArgumentException e)
		{
			return 0;
		}

		return 1;
}

	public int diffTimeStamp(MasterCraftDateTime passedDate) {

		// The millisecond difference is divided by 1000 and truncated toward zero, so 1500 ms
		// gives 1 and a later passedDate gives a negative count.
		int noOfSec = (int) ((this.getTimeInMillis()
				- passedDate.getTimeInMillis()) / 1000);
		return noOfSec;
	}

	/***********************************************************************************************************************************
	* Gets application database server's current date time.
	***********************************************************************************************************************************/
	public static MasterCraftDateTime getAppDBServerCurrentDateTime () {

		// DECLARE LOCAL VARIABLE
		String			dbType = null;
		// Returned unchanged only if the query path fails to replace its value; the
		// unsupported-database branch builds its own fresh instance.
		MasterCraftDateTime	datetime = new MasterCraftDateTime( );
		Object[] 		parametersList;
		int[] 			parameterTypeList;
		boolean[] 		stringConversionList;
		PreparedStatement	preparedStatement = null;
		ResultSet 		resultSet = null;
		String 			sqlStatementAsString = null;
		StringBuilder		sqlStatement = new StringBuilder( 0 );
		int			fieldCount;

		try {

			// INITIALIZE LOCAL VARIABLE
			parametersList = null;
			parameterTypeList = null;
			stringConversionList = null;
	
			// FIND OUT THE DB TYPE
			dbType = ServerContext.getJDBCHandle( ).getMetaData( ).getDatabaseProductName( );
	
			// BUILD SQL STATEMENT TO GET THE DB SERVER CURRENT DATETIME AS STRING
			if ( dbType.equalsIgnoreCase ( "PostgreSQL" ) ) {
	
				// PostgreSQL form: now() formatted as a 14-digit string, selected as column ID
				// from a one-row derived table.
				sqlStatement.setLength ( 0 );
				sqlStatement.append ( "  " );
				sqlStatement.append ( " SELECT " );
				sqlStatement.append ( " ID " );
				sqlStatement.append ( "  FROM " );
				sqlStatement.append ( "  " );
				sqlStatement.append ( " to_char(now(), 'YYYYMMDDHH24MISS')" );
				sqlStatement.append ( "  " );
				sqlStatement.append ( " as a(ID)" );
	
			}
			else if ( dbType.equalsIgnoreCase ( "Oracle" ) ) {
	
				// Oracle form: sysdate formatted the same way, selected from the one-row dual
				// table.
				sqlStatement.setLength ( 0 );
				sqlStatement.append ( "  " );
				sqlStatement.append ( " SELECT " );
				sqlStatement.append ( " TO_CHAR(sysdate, 'YYYYMMDDHH24MISS') " );
				sqlStatement.append ( "  " );
				sqlStatement.append ( "  from " );
				sqlStatement.append ( "  dual" );
	
			}
			else {
	
				// For any other database the local clock time is returned, not the server's.
				return ( new MasterCraftDateTime() );
			}
	
			// BUILD EXECUTABLE SQL STATEMENT
			sqlStatementAsString = sqlStatement.toString();
	
			// PREPARE SQL STATEMENT
			preparedStatement = ServerContext.getJDBCHandle( ).prepareStatement ( sqlStatementAsString );
		
			// UPDATE PARAMETER LIST AND COLUMN LIST TO PREPARE SQL STATEMENT
			DMUtil.updatePreparedStatement ( preparedStatement, parametersList, parameterTypeList, stringConversionList );
	
			// INITIALIZE LOCAL VARIABLE
			fieldCount = 0;
	
			// EXECUTE THE PREPARED QUERY AND FETCH DATETIME
			resultSet = preparedStatement.executeQuery ( );
			if ( resultSet.next() ) {
	
				fieldCount++;
				// The text is parsed by the string constructor, so it must follow the 14-character
				// layout.
				datetime.setDateTime( resultSet.getString ( fieldCount ));
			}
			else {
	
				// An empty result yields null; the finally block still closes the statement.
				return ( null );
			}
		}
		catch ( SQLException sqlException ) {
	
			// SQL errors are logged and turned into a null result, not thrown.
			ServerContext.customInfo( MasterCraftConstants.ERROR_LOG, sqlException, sqlException.getMessage ( ) );
			return ( null );
		}
		finally {
	
			// CLOSE THE JDBC OBJECTS
			resultSet = null;
			DMUtil.closePreparedStatement ( preparedStatement, "getAppDBServerCurrentTimestamp" );
		}
	
		// RETURN DATETIME VALUE
		return ( datetime );
	}
    
	public int GetDaysLeftInMonth()
	{
		// Counts the days after today in this month, e.g. 31 - 28 = 3; the last day of the month
		// gives 0.
		return getDaysInMonth()-this.GetDay();
	}
}
