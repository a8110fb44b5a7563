/*
 * Tests that the runtime's factories build the class an application names as a string.
 * ApplicationDateCreator builds the class set through ServerContext.setApplDateClass and throws
 * MasterCraftException when that name cannot be used. SQLStatementCreatorFactory falls back to
 * DefaultSQLStatementCreator for a name it cannot use, while MsgSkipLogicFactory returns null. The
 * default creator is run against an in-memory H2 database, to show that it prepares statements on
 * the JDBC handle that ServerContext hands out. Named and FixedApplicationDate exist only to be
 * made by name, so their method bodies are never run.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import com.tcs.mastercraft.mctype.errlib.IMsgSkipLogic;
import com.tcs.mastercraft.mctype.errlib.MsgSkipLogicFactory;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

/**
 * Classes the application names in its settings, made by the factories.
 */
public class ClassByNameTest {

	/** A class an application would name, as statement creator and as skip logic. */
	public static class Named implements ISQLStatementCreator, IMsgSkipLogic {
		/**
		 * The tests only check the type that the factories return and never call these methods, so
		 * both bodies just throw.
		 */
		public PreparedStatement createStatement(String dataStoreName, String connId) {
			throw new UnsupportedOperationException();
		}

		public boolean skipMessage(int messageId, int severity) {
			throw new UnsupportedOperationException();
		}
	}

	@Test
	public void applicationDateIsTheNamedClass() {
		// getName gives the binary name of the package-private class below. It has only the
		// implicit no-argument constructor and sits in the same package as the creator.
		ServerContext.setApplDateClass(FixedApplicationDate.class.getName());
		assertTrue(ApplicationDateCreator.getApplicationDate() instanceof FixedApplicationDate);
	}

	@Test
	public void missingOrWrongApplicationDateClassFails() {
		// Two kinds of bad name are tried: one that loads no class, and java.lang.Object, which
		// loads but is no IApplicationDate. Each must end in MasterCraftException. fail(name)
		// throws an AssertionError, which the catch below does not take, so the test reports the
		// name that got through.
		for (String name : new String[] { "no.such.ApplDate", "java.lang.Object" }) {
			ServerContext.setApplDateClass(name);
			try {
				ApplicationDateCreator.getApplicationDate();
				fail(name);
			} catch (MasterCraftException expected) {
			}
		}
	}

	@Test
	public void statementCreatorIsTheNamedClassElseDefault() {
		assertTrue(SQLStatementCreatorFactory.getInstance(Named.class.getName()) instanceof Named);
		// An unusable name gives the default creator rather than null. Callers of this factory
		// therefore always receive a creator, unlike callers of MsgSkipLogicFactory.
		assertTrue(SQLStatementCreatorFactory.getInstance("no.such.Creator") instanceof DefaultSQLStatementCreator);
		// nothing set under MasterCraft.SQLStatementCreator
		assertTrue(SQLStatementCreatorFactory.getInstance(ServerContext.getSQLStatementCreator()) instanceof DefaultSQLStatementCreator);
	}

	@Test
	public void defaultCreatorPreparesOnTheContextHandle() throws Exception {
		// The H2 in-memory database named classbyname needs no tables, because the query selects a
		// constant.
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL("jdbc:h2:mem:classbyname");
		ServerContext.setDataSource(ds);
		// The SQL text goes in as the first argument and null as the second.
		PreparedStatement ps = new DefaultSQLStatementCreator().createStatement("select 42", null);
		// assertSame proves that the statement runs on the connection ServerContext holds, not on
		// a connection of its own.
		assertSame(ServerContext.getJDBCHandle(), ps.getConnection());
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals(42, rs.getInt(1));
	}

	@Test
	public void skipLogicIsTheNamedClassElseNull() {
		// A loadable class that is no IMsgSkipLogic, an unknown name and a null name all give
		// null. QuartzUtil.skipMessage treats null as "skip nothing".
		assertTrue(MsgSkipLogicFactory.getInstance(Named.class.getName()) instanceof Named);
		assertNull(MsgSkipLogicFactory.getInstance("no.such.SkipLogic"));
		assertNull(MsgSkipLogicFactory.getInstance("java.lang.Object"));
		assertNull(MsgSkipLogicFactory.getInstance(null));
	}
}

/** An application's IApplicationDate, only for being made by name. */
class FixedApplicationDate implements IApplicationDate {
	/**
	 * Every method returns zero, null or false. The test only needs an object of this type to be
	 * made by name.
	 */
	public int GetYear() { return 0; }
	public int GetMonth() { return 0; }
	public int GetDay() { return 0; }
	public int CheckDateRange(MasterCraftDate a, MasterCraftDate b) { return 0; }
	public MasterCraftDate GetYearBegin() { return null; }
	public MasterCraftDate GetPrevCalMonthEnd() { return null; }
	public MasterCraftDate AddDaysToDate(int a, int b) { return null; }
	public MasterCraftDate AddMonthsToDate(int a) { return null; }
	public MasterCraftDate DateBeforeDays(int a) { return null; }
	public int IsValidPeriod(int a) { return 0; }
	public int GetDaysInPeriod(int a, int b) { return 0; }
	public MasterCraftDate GetPeriodBegin(int a) { return null; }
	public int IsPeriodEnd(int a) { return 0; }
	public MasterCraftDate GetMonthBegin() { return null; }
	public MasterCraftDate GetHolMonthBegin() { return null; }
	public MasterCraftDate GetMonthEnd() { return null; }
	public MasterCraftDate GetHolMonthEnd() { return null; }
	public MasterCraftDate GetWeekBegin() { return null; }
	public MasterCraftDate GetWeekEnd() { return null; }
	public int GetDaysInYear(int a, int b) { return 0; }
	public int GetDaysInYear(int a, StringBuffer b) { return 0; }
	public int ValidateFutureDate() { return 0; }
	public int SetDate(String a) { return 0; }
	public int IsWeekend() { return 0; }
	public int IsMonthEnd() { return 0; }
	public int IsCalMonthEnd() { return 0; }
	public int IsvalidPeriodBegin(int a, int b, int c) { return 0; }
	public int IsvalidPeriodBegin(int a, int b, MasterCraftDate c) { return 0; }
	public MasterCraftDate GetNextIntrDate(int a, int b) { return null; }
	public String[] GetDatesBetweenPrd(MasterCraftDate a, MasterCraftDate b, int c) { return null; }
	public String getStringDate(MasterCraftDate a) { return null; }
	public MasterCraftDate GetDateOfWeekDay(int a, int b) { return null; }
	public MasterCraftDate AddPeriodToDate(int a, int b) { return null; }
	public MasterCraftDate SubPeriodFromDate(int a, int b) { return null; }
	public int GetDateTimeStamp(MasterCraftDate a) { return 0; }
	public int dayMonthList(int a, int b) { return 0; }
	public void display() { }
	public boolean validate(int a, int b, int c) { return false; }
	public StringBuffer DateToString(MasterCraftDate a) { return null; }
	public MasterCraftDate SetDate(int a, int b, int c) { return null; }
	public int IsLeapYear() { return 0; }
	public int IsLeapYear(int a) { return 0; }
	public int GetDaysInMonth() { return 0; }
	public int CompareDates(MasterCraftDate a) { return 0; }
	public int DaysLeftInYear() { return 0; }
	public MasterCraftDate NextMonthBegin() { return null; }
	public MasterCraftDate DateAfterDays(int a) { return null; }
	public MasterCraftDate DateAfterMonth(int a) { return null; }
	public MasterCraftDate DateBeforeMonth(MasterCraftDate a, int b) { return null; }
	public MasterCraftDate DateAfterYear(int a) { return null; }
	public int IsValidDate() { return 0; }
	public int DayOfWeek() { return 0; }
	public MasterCraftDate NextYearBegin() { return null; }
	public MasterCraftDate GetPeriodEnd(int a) { return null; }
	public int DiffDate(MasterCraftDate a) { return 0; }
	public int getQZDates(MasterCraftDate a) { return 0; }
	public String GetQuartzDate() { return null; }
	public boolean validate() { return false; }
	public MasterCraftTime GetGMTTime() { return null; }
	public void setApplDate(MasterCraftDate a) { }
	public MasterCraftDate getApplDate() { return null; }
	public MasterCraftDate GetCalMonthEnd() { return null; }
	public int MonthsBetween(MasterCraftDate a) { return 0; }
}
