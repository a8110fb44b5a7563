/*
 * Checks the library's value types: printing, deep copies, date and time arithmetic, database
 * clock reads, and file round trips. Values built through the data directory are written under a
 * temporary folder. The clock test reads first through an in-memory H2 source and then through a
 * PostgreSQL source whose URL comes from the test.pg.url system property. closeJDBCHandle runs
 * before each data source swap and after the last one.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValueTypesTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void authInfoPrintsOnlySpecifiedValues() {
		AuthInfo auth = new AuthInfo();
		auth.setResourceId(5);
		auth.setServiceName("svc");
		// Set and then unmarked, so it prints as _NS_ just like ServiceId, which was never set.
		auth.unmarkServiceName();
		AuthInfo copy = new AuthInfo();
		// The copy carries the specified flags as well as the values, which is what toString goes
		// by.
		copy.deepcopy(auth);
		String text = copy.toString();
		assertTrue(text.contains("ResourceId = 5 "));
		assertTrue(text.contains("ServiceId = _NS_ "));
		assertTrue(text.contains("ServiceName = _NS_ "));
	}

	@Test
	public void retClassPrintsReturnStatus() {
		MasterCraftretClass ret = new MasterCraftretClass();
		ret.setReturnStatus(new ErrorType("XL_WARNING"));
		assertTrue(ret.toString().contains("retStatus :: XL_WARNING"));
	}

	@Test
	public void retClassCopiesIntoANewObject() {
		MasterCraftretClass src = new MasterCraftretClass();
		src.setMCClientContext(new MasterCraftClientContext("u1"));
		MasterCraftretClass copy = new MasterCraftretClass();
		copy.deepcopy(src);
		assertEquals("u1", copy.getMCClientContext().getUserId());
	}

	@Test
	public void dateTimeParsesAddsValidatesAndCompares() {
		// The text form is yyyyMMddHHmmss.
		MasterCraftDateTime dt = new MasterCraftDateTime("20240131235959");
		assertEquals("20240131235959", dt.toString());
		// 31 January plus one month becomes 29 February, the last day of that month in the leap
		// year 2024.
		assertEquals("20240229235959", dt.addMonthsToDateTime(1).toString());
		assertEquals("20250131235959", dt.addYearsToDateTime(1).toString());
		MasterCraftDateTime next = dt.addDaysToDateTime(1);
		assertEquals("20240201235959", next.toString());
		assertTrue(dt.lessThan(next) && next.greaterEquals(dt));
		// The difference is in seconds: one day is 86400.
		assertEquals(86400, next.diffTimeStamp(dt));
		assertEquals("20240131", dt.getMCDate().toString());
		assertEquals("235959", dt.getMCTime().toString());
		// Adding 1.9 hours moves by exactly one hour, 23:59:59 to 00:59:59 the next day, so the
		// fraction is dropped.
		dt.addDuration("hour", 1.9);
		assertEquals("20240201005959", dt.toString());
		assertEquals(29, dt.getDaysInMonth(2024, 2));
		// 1900 is divisible by 100 but not by 400, so its February has 28 days.
		assertEquals(28, dt.getDaysInMonth(1900, 2));
		// 30 February does not exist, so the check returns 0.
		assertEquals(0, new MasterCraftDateTime("20230230120000").isValidTimeStamp());
	}

	@Test
	public void dateRoundTrip() {
		MasterCraftDate date = new MasterCraftDate("20240105");
		assertEquals("20240105", date.toString());
		assertEquals("20240105", new MasterCraftDate(date.getTime()).toString());
	}

	@Test
	public void timeParsesValidatesAndGivesSqlTime() {
		// HHmmss text; getDbTime gives a java.sql.Time that prints with colons.
		MasterCraftTime time = new MasterCraftTime("093005");
		assertEquals("09:30:05", time.getDbTime().toString());
		assertEquals("093005", time.toString());
		assertEquals(1, time.isValidTime());
		assertTrue(time.lessThan(new MasterCraftTime(10, 0, 0)));
		// Hour 25 is out of range, so the check returns 0.
		assertEquals(0, new MasterCraftTime(25, 0, 0).isValidTime());
		MasterCraftTime now = new MasterCraftTime();
		// Compared in whole seconds because the HHmmss text form loses the milliseconds.
		assertEquals(now.getTimeInMillis() / 1000, new MasterCraftTime(now.toString()).getTimeInMillis() / 1000);
	}

	@Test
	public void serverClockByDatabase() throws Exception {
		JdbcDataSource h2 = new JdbcDataSource();
		h2.setURL("jdbc:h2:mem:clock");
		ServerContext.setDataSource(h2);
		assertNotNull(MasterCraftTime.getAppDBServerCurrentTime());
		// Closed before swapping sources so the next call does not reuse the H2 connection.
		ServerContext.closeJDBCHandle();
		org.postgresql.ds.PGSimpleDataSource pg = new org.postgresql.ds.PGSimpleDataSource();
		pg.setURL(System.getProperty("test.pg.url"));
		ServerContext.setDataSource(pg);
		// The lengths fit HHmmss (6) and yyyyMMddHHmmss (14); the values depend on the server
		// clock.
		assertEquals(6, MasterCraftTime.getAppDBServerCurrentTime().toString().length());
		assertEquals(14, MasterCraftDateTime.getAppDBServerCurrentDateTime().toString().length());
		ServerContext.closeJDBCHandle();
	}

	@Test
	public void bStringWritesToAFileAndReadsBack() throws Exception {
		// Ends with a separator because writeToFile and readFromFile are given bare file names
		// under this directory.
		ServerContext.setDataDir(dir.getRoot().getPath() + File.separator);
		new MasterCraftBString("h\u00e9llo".getBytes("UTF-8"), 10).writeToFile("b.bin");
		MasterCraftBString read = new MasterCraftBString();
		read.readFromFile(new StringBuffer("b.bin"));
		assertEquals("h\u00e9llo", read.toString());
		// length counts the 6 bytes read back, not the 5 characters.
		assertEquals(6, read.length());
	}

	@Test
	public void bStringCopiesGiveTheSourceText() throws Exception {
		MasterCraftBString copy = new MasterCraftBString("longer".getBytes("UTF-8"), 6);
		// Copying the shorter value into a longer one leaves only "ab", with no trailing bytes
		// from "longer".
		copy.deepcopy(new MasterCraftBString("ab".getBytes("UTF-8"), 2));
		assertEquals("ab", copy.toString());
		assertEquals("ab", new MasterCraftBString(copy).toString());
	}

	@Test
	public void fileCopiesKeepTheirOwnFlagsAndData() throws Exception {
		MasterCraftFile src = new MasterCraftFile();
		src.setFileName("a.txt");
		// Unmarking the copy leaves the source's flag set.
		new MasterCraftFile(src).unmarkFileName();
		assertTrue(src.isSpecifiedFileName());
		MasterCraftFile fresh = new MasterCraftFile();
		fresh.deepcopy(src);
		assertEquals("a.txt", fresh.getFileName());
		src.setFileData(new MasterCraftBString("ab".getBytes("UTF-8"), 2));
		// A second deepcopy into the same target picks up file data added to the source after the
		// first copy.
		fresh.deepcopy(src);
		assertEquals("ab", fresh.getFileData().toString());
	}

	@Test
	public void bitSetStringFormAndFileWrite() throws Exception {
		MasterCraftBitSet bits = new MasterCraftBitSet();
		// deepcopy here parses the printed set form.
		bits.deepcopy("{1, 3}");
		assertEquals("{1, 3}", new MasterCraftBitSet(bits).toString());
		File file = dir.newFile();
		try (FileWriter fw = new FileWriter(file)) {
			bits.fileWrite(fw, bits);
		}
		// fileWrite puts the class name, a space, the set text and a line separator.
		assertEquals("MasterCraftBitSet {1, 3}" + System.lineSeparator(),
				new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}
}
