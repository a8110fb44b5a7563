package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.DMUtil;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Holds a time of day that is read and written as a six-digit "HHmmss" string.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MasterCraftTime extends GregorianCalendar implements MasterCraftInterface,
		java.io.Serializable {

	private static final long serialVersionUID = -9116789160618249779L;

	public MasterCraftTime() {
		super();

	}

	//This constructor takes a date object an init this object
	public MasterCraftTime(Date iDate) {
		// Only the time of day survives. The Date is formatted to "HHmmss" and parsed back, so its
		// date part is dropped.
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
		setTime(sdf.format(iDate));
	}

	/**
	 * The string needs at least six leading digits in "HHmmss" form, e.g. "093005" gives 09:30:05
	 * today.
	 * A shorter string throws StringIndexOutOfBoundsException, and non-digits throw
	 * NumberFormatException.
	 */
	public MasterCraftTime(String str) {
		super(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
				Calendar.getInstance().get(Calendar.DAY_OF_MONTH), Integer.valueOf(str.substring(0,2)),
				Integer.valueOf(str.substring(2,4)),Integer.valueOf(str.substring(4,6)));
	}

	public MasterCraftTime(int hour, int minute, int second) {
		super(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
				Calendar.getInstance().get(Calendar.DAY_OF_MONTH), hour,
				minute, second);
	}

	//This constructor takes a time object an init this object
	public MasterCraftTime(java.sql.Time iSqlTime) {
		// Unlike the Date constructor, this keeps the full instant of the argument, including its
		// date part.
		setSqlTime(iSqlTime);
	}


	public MasterCraftTime(MasterCraftTime iMCTime) {
		setTime(iMCTime);
	}

	public int getId() {
		try {
			// The id is read by reflection from a static field. Any lookup failure is rethrown as
			// MasterCraftException.
			Class<?> loadClass = Class.forName("webarch.util.WebArchConstant");
			return loadClass.getDeclaredField("TimeID").getInt(null);

		} catch (ClassNotFoundException e) {
			throw new MasterCraftException(
					"ClassNotFoundException encountered ", e);
		} catch (NoSuchFieldException e) {
			throw new MasterCraftException(
					"NoSuchFieldException encountered ", e);
		} catch (IllegalAccessException e) {
			throw new MasterCraftException(
					"IllegalAccessException encountered ", e);
		}
	}

	public Date getMCTime() {
		return getTime();
	}

	public java.sql.Date getSqlTime() {
		return new java.sql.Date(getTimeInMillis());
	}

	public java.sql.Time getDbTime() {
		return new java.sql.Time(getTimeInMillis());
	}

	//accepts time object and sets time
	public void setTime(MasterCraftTime mcd) {
		setTime(mcd.getTime());
	}

	//accepts string and sets the date and time.
	public void setTime(String str) {
		setTime(new MasterCraftTime(str).getTime());
	}


	public void setTime(StringBuilder str) {
		setTime(new MasterCraftTime(str.toString()).getTime());
	}

	//accepts sql date object and sets the time.
	public void setSqlTime(java.sql.Date inst_sqldate) {
		setTimeInMillis(inst_sqldate.getTime());
	}

	//accepts sql time object and sets the time.
	public void setSqlTime(java.sql.Time inst_sqltime) {
		setTimeInMillis(inst_sqltime.getTime());
	}

	// this function copies the same objects data into caller so that later
	// change does not affect the callers data

	public void deepcopy(Object inst_MasterCraftTime) {
		MasterCraftTime d = (MasterCraftTime) inst_MasterCraftTime;
		setTime(d.getTime());
	}

	public void deepcopy(MasterCraftTime iMasterCraftTime) {
		setTime(iMasterCraftTime.getTime());
	}

	//fileWrite writes the MasterCraftTime object if the file is already opened

	public void fileWrite(FileWriter fw, MasterCraftTime inst_MasterCraftTime) {
		try {
			fw.write("MasterCraftTime ");
			fw.write(inst_MasterCraftTime.toString());
		} catch (IOException e) {
			throw new MasterCraftException(
					"IOException encountered", e);
		}

	}

	public String getHour() {
		StringBuilder s = new StringBuilder(0);
		// Pads to two digits, e.g. hour 7 gives "07".
		if (this.get(Calendar.HOUR_OF_DAY) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.HOUR_OF_DAY));
		return s.toString();
	}

	public String getMinute() {
		StringBuilder s = new StringBuilder(0);
		if (this.get(Calendar.MINUTE) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.MINUTE));
		return s.toString();
	}

	public String getSecond() {
		StringBuilder s = new StringBuilder(0);
		if (this.get(Calendar.SECOND) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.SECOND));
		return s.toString();
	}

	//Prints time in the format 'HHmmss'
	public String toString() {
		StringBuilder s = new StringBuilder(0);
		if (this.get(Calendar.HOUR_OF_DAY) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.HOUR_OF_DAY));
		if (this.get(Calendar.MINUTE) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.MINUTE));
		if (this.get(Calendar.SECOND) < 10) {
			s.append(0);
		}
		s.append(this.get(Calendar.SECOND));
		return s.toString();
	}

	public boolean notEquals(MasterCraftTime time) {
		// Calendar.equals also compares leniency, time zone and week settings, so two objects with
		// the same instant can still be unequal here.
		return !super.equals(time);

	}

	public boolean lessThan(MasterCraftTime time) {
		// Comparisons use the full instant, date part included, not only hour, minute and second.
		return super.before(time);
	}

	public boolean greaterThan(MasterCraftTime time) {
		return super.after(time);
	}

	public boolean lessEquals(MasterCraftTime time) {
		return super.before(time) || super.compareTo(time) == 0;
	}

	public boolean greaterEquals(MasterCraftTime time) {
		return super.after(time) || super.compareTo(time) == 0;
	}

	/**
	 * Validates a Time Object for valid values.
	 *
	 * @return 1 : valid 0   : invalid
	 */
	public int isValidTime() {
		int hour, min, sec;
		// Leniency stays switched off after this returns. With it off, reading a field that is out
		// of range throws IllegalArgumentException, which counts as invalid.
		this.setLenient(false);
		try {
			hour = Integer.parseInt(this.getHour());
			min = Integer.parseInt(this.getMinute());
			sec = Integer.parseInt(this.getSecond());
		} catch (IllegalArgumentException e) {
			return 0;
		}
		if ((hour < 0) || (hour > 23))
			return 0;
		if ((min < 0) || (min > 59))
			return 0;
		if ((sec < 0) || (sec > 59))
			return 0;
		return 1;  // time is valid.
	}


	/**
	 * Instance Method:
	 * getAppDBServerCurrentTime
	 * Description:
	 * This method will return the DB Server Current time of the App DB.
	 *
	 * Parameters Passed:
	 * Nothing
	 *
	 * Return Value:
	 * MasterCraftTime: returns the DB current Time.
	 *
	 * Scope:
	 * Public
	 */

	public static MasterCraftTime getAppDBServerCurrentTime() {
		String dbType = null;
		MasterCraftTime time = new MasterCraftTime();
		PreparedStatement preparedStatement = null;
		ResultSet resultSet = null;
		String sqlStatementAsString = null;
		StringBuilder sqlStatement = new StringBuilder(0);
		try {
			java.lang.Object parametersList[] = null;
			int parameterTypeList[] = null;
			boolean stringConversionList[] = null;

			dbType = ServerContext.getJDBCHandle().getMetaData()
					.getDatabaseProductName();
			// Both queries return the database server's clock as an "HH24MISS" string, which
			// setTime(String) parses as "HHmmss".
			if (dbType.equalsIgnoreCase("PostgreSQL")) {
				sqlStatement.setLength(0);
				sqlStatement.append("  ");
				sqlStatement.append(" SELECT ");
				sqlStatement.append(" ID ");
				sqlStatement.append("  FROM ");
				sqlStatement.append("  ");
				sqlStatement.append(" to_char(now(), 'HH24MISS')");
				sqlStatement.append("  ");
				sqlStatement.append(" as a(ID)");
			} else if (dbType.equalsIgnoreCase("Oracle")) {
				sqlStatement.setLength(0);
				sqlStatement.append("  ");
				sqlStatement.append(" SELECT ");
				sqlStatement.append(" TO_CHAR(sysdate, 'HH24MISS') ");
				sqlStatement.append("  ");
				sqlStatement.append("  from ");
				sqlStatement.append("  dual");
			} else {
				// Other databases get this JVM's clock instead of the server's.
				return time;
			}
			sqlStatementAsString = sqlStatement.toString();
			preparedStatement = ServerContext.getJDBCHandle()
					.prepareStatement(sqlStatementAsString);
			DMUtil.updatePreparedStatement(preparedStatement,
					parametersList, parameterTypeList, stringConversionList);
			int fieldCount = 0;
			resultSet = preparedStatement.executeQuery();
			if ((resultSet).next()) {
				fieldCount++;
				time.setTime((resultSet).getString(fieldCount));
			}else{
				// Returns null when the query yields no row, and also after logging an
				// SQLException.
				return null;
			}
		} catch (SQLException sqlException) {
			ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, sqlException,
					sqlException.getMessage());
			return null;
		}finally{
			resultSet = null;
			DMUtil.closePreparedStatement(preparedStatement,"getAppDBServerCurrenttime");

		}
		return time;
	}
}
