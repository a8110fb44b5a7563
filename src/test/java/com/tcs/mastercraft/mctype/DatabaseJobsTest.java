/*
 * Each test first calls usePostgres or useH2. That call opens the admin connection and builds the
 * tables through it, then registers the data source with ServerContext, and only then runs the
 * code under test. Results are read back through admin, which is a connection of its own, so a
 * test checks what actually reached the database rather than what the thread's handle sees.
 * ServerContext keeps its handle, thread context and database type in state that outlives one
 * test, so tearDown resets all three and then drops the PostgreSQL schema before it closes admin.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tcs.bfsarch.QzContext.QzClientContext;
import com.tcs.mastercraft.mctype.errlib.MCMessage;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;

/**
 * The jobs that run through the thread's JDBC handle, on the PostgreSQL named by -Dtest.pg.url (in
 * a schema of their own) and on H2 in Oracle or DB2 mode. Each test builds its tables from
 * sample/tables.sql.
 */
public class DatabaseJobsTest {

	/**
	 * Used as the data source's current schema, as the prefix passed to setSchemaName, and as the
	 * schema tearDown drops.
	 */
	private static final String SCHEMA = "mc_dbjobs";

	/** Holds the test's database and reads what the jobs wrote; closed after each test. */
	private Connection admin;

	/**
	 * assertNotNull fails the test at once when the property is absent. The current schema is set
	 * on the data source, so admin and every later connection from it resolve unqualified table
	 * names in SCHEMA once the schema is created below. The CASCADE drop first clears whatever an
	 * earlier run left behind.
	 */
	private DataSource usePostgres() throws Exception {
		String url = System.getProperty("test.pg.url");
		assertNotNull("test.pg.url names the PostgreSQL database", url);
		PGSimpleDataSource ds = new PGSimpleDataSource();
		ds.setURL(url);
		ds.setCurrentSchema(SCHEMA);
		admin = ds.getConnection();
		exec(admin, "DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE");
		exec(admin, "CREATE SCHEMA " + SCHEMA);
		return createTables(ds);
	}

	/**
	 * The database is named after the mode, so the Oracle and DB2 tests get separate databases. An
	 * in-memory H2 database without DB_CLOSE_DELAY lasts only while a connection to it is open, so
	 * admin keeps it alive and tearDown's close discards it, and each test starts empty.
	 */
	private DataSource useH2(String mode) throws Exception {
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL("jdbc:h2:mem:" + mode + ";MODE=" + mode);
		admin = ds.getConnection();
		return createTables(ds);
	}

	private DataSource createTables(DataSource ds) throws Exception {
		// The path is relative to the working directory, so the tests must run from the project
		// root.
		String sql = new String(Files.readAllBytes(Paths.get("sample/tables.sql")), StandardCharsets.UTF_8);
		// Line comments are removed before splitting on semicolons, so a semicolon inside a
		// comment does not cut a statement. Blank pieces, such as the one after the last
		// semicolon, are skipped.
		for (String statement : sql.replaceAll("--.*", "").split(";")) {
			if (!statement.trim().isEmpty()) {
				exec(admin, statement);
			}
		}
		// The data source is registered only after the tables exist, so any connection the code
		// under test opens finds them.
		ServerContext.setDataSource(ds);
		return ds;
	}

	/**
	 * Values bind to the placeholders in order, starting at 1. With no values the SQL runs as
	 * written, which is how the DDL goes through.
	 */
	private static void exec(Connection connection, String sql, Object... values) throws SQLException {
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.execute();
		}
	}

	/**
	 * This count goes through admin, not the thread's handle, so rows the handle has not committed
	 * are not counted. That is why it reads 0 after the rollback and 1 after the commit.
	 */
	private long count() throws SQLException {
		try (ResultSet rs = admin.createStatement().executeQuery("SELECT COUNT(*) FROM TBL_ERRMSG_STATUS")) {
			rs.next();
			return rs.getLong(1);
		}
	}

	@After
	public void tearDown() throws Exception {
		ServerContext.closeJDBCHandle();
		ServerContext.clearThreadContext();
		ServerContext.setDbType(null);
		if (admin != null) {
			// Only the PostgreSQL run created a schema; an H2 database disappears when admin
			// closes.
			if (admin.getMetaData().getDatabaseProductName().equals("PostgreSQL")) {
				exec(admin, "DROP SCHEMA " + SCHEMA + " CASCADE");
			}
			admin.close();
		}
	}

	@Test
	public void transactionOnTheThreadsConnection() throws Exception {
		usePostgres();
		Connection connection = ServerContext.getJDBCHandle();
		String insert = "INSERT INTO TBL_ERRMSG_STATUS VALUES (?, ?)";
		// The insert runs on the thread's own connection, so only ServerContext's rollBack and
		// commit decide whether admin ever sees the row.
		exec(connection, insert, 1, "YES");
		ServerContext.rollBack();
		assertTrue(ServerContext.isRollbacked());
		assertEquals(0, count());
		exec(connection, insert, 1, "YES");
		ServerContext.commit();
		assertEquals(1, count());
		// closeJDBCHandle closes the very connection object the test holds. The next getJDBCHandle
		// must hand out an open one, and clearServerContext must close that one as well.
		ServerContext.closeJDBCHandle();
		assertTrue(connection.isClosed());

		connection = ServerContext.getJDBCHandle();
		assertFalse(connection.isClosed());
		ServerContext.clearServerContext();
		assertTrue(connection.isClosed());
	}

	@Test
	public void errStatusFlagIsTrueOnlyForYes() throws Exception {
		usePostgres();
		exec(admin, "INSERT INTO TBL_ERRMSG_STATUS VALUES (?, ?)", 1, "YES");
		exec(admin, "INSERT INTO TBL_ERRMSG_STATUS VALUES (?, ?)", 2, "NO");
		// The prefix ends in a dot because it is put directly in front of the table name.
		ServerContext.setSchemaName(SCHEMA + ".");
		assertTrue(CheckErrMessageFlag.getErrStatusFlag(1));
		assertFalse(CheckErrMessageFlag.getErrStatusFlag(2));
		// An id with no row reads as false instead of failing.
		assertFalse("no row", CheckErrMessageFlag.getErrStatusFlag(3));

		// The schema is prepended as written, so a schema that is not there fails the query.
		ServerContext.setSchemaName("mc_no_such_schema.");
		try {
			CheckErrMessageFlag.getErrStatusFlag(1);
			fail();
		} catch (MasterCraftException expected) {
			// The SQL failure reaches the caller wrapped, with the SQLException kept as its cause.
			assertTrue(expected.getCause() instanceof SQLException);
		}
	}

	@Test
	public void indexNumberingContinuesAfterTheStoredMaximum() throws Exception {
		usePostgres();
		exec(admin, "INSERT INTO MC_ASYNC_MSG_LOG VALUES (?)", 41);
		exec(admin, "INSERT INTO MC_ASYNC_MSG_LOG VALUES (?)", 7);
		// The stored values are 41 and 7, so initialization takes the maximum, 41, and the first
		// drawn value is 42.
		IndexInfoUtil.initializeValues();
		assertTrue(IndexInfoUtil.isInitialized());
		assertEquals(42, IndexInfoUtil.getNextValue());

		// Two threads drawing a million indexes each at once draw 43 to 2000042, each once.
		final long[] sums = new long[2];
		// Each thread counts down and then spins until the other has too, so both start drawing at
		// nearly the same moment and contend on every call.
		final CountDownLatch ready = new CountDownLatch(2);
		Thread[] threads = new Thread[2];
		for (int t = 0; t < 2; t++) {
			final int slot = t;
			threads[t] = new Thread(() -> {
				ready.countDown();
				while (ready.getCount() > 0) {
				}
				for (int i = 0; i < 1000000; i++) {
					sums[slot] += IndexInfoUtil.getNextValue();
				}
			});
			threads[t].start();
		}
		threads[0].join();
		threads[1].join();
		// The two million values 43 to 2000042 sum to the series total of 2000000 × (43 + 2000042)
		// / 2, written here as (43 + 2000042) × 1000000. A lost update between the threads would
		// repeat a value and shift the sum.
		assertEquals((43L + 2000042L) * 1000000L, sums[0] + sums[1]);
	}

	@Test
	public void btNumbersInARowOnOracle() throws Exception {
		useH2("Oracle");
		MasterCraftClientContext clientContext = new MasterCraftClientContext("user");
		// The client context carries a QzClientContext under that key before generateBTNum is
		// called.
		clientContext.setUserDefinedObject("QzClientContext", new QzClientContext());
		ServerContext.setClientContext(clientContext);
		// No database type set means Oracle.
		ArchInfo.generateBTNum();
		// The first call gives 1, and the second gives 2 once the type is named explicitly. The
		// count then stays in sequence whether the type is unset or "Oracle", and no message is
		// added.
		assertEquals(1, ArchInfo.GetbtNum());
		ServerContext.setDbType("Oracle");
		ArchInfo.generateBTNum();
		assertEquals(2, ArchInfo.GetbtNum());
		assertEquals(0, ServerContext.getMessageCount());
	}

	@Test
	public void btNumberOnWinDB2() throws Exception {
		useH2("DB2");
		// WinDB2 is tried against H2 in DB2 mode, through the instance method rather than the
		// static one.
		ServerContext.setDbType("WinDB2");
		ArchInfo archInfo = new ArchInfo();
		archInfo.generateBTNumCall();
		assertEquals(1, archInfo.getBtNum());
	}

	@Test
	public void unsupportedDatabaseTypeAddsAMessage() throws Exception {
		useH2("Oracle");
		ServerContext.setDbType("MySQL");
		ArchInfo archInfo = new ArchInfo();
		archInfo.generateBTNumCall();
		// An unknown type leaves the number at 0. The message is added to the message array and
		// describes the unsupported type in arg3.
		assertEquals(0, archInfo.getBtNum());
		MCMessage message = ServerContext.getMessageArray().getMessageAt(0);
		assertEquals(1825361173, message.getCode());
		assertEquals("DB Type MySQL not supported", message.arg3);
	}

	@Test
	public void serverTimeOnPostgres() throws Exception {
		usePostgres();
		assertWithinAMinute(MasterCraftDateTime.getAppDBServerCurrentDateTime(),
				MasterCraftTime.getAppDBServerCurrentTime());
	}

	@Test
	public void serverTimeOnOracle() throws Exception {
		// The wrapped data source replaces the one createTables registered, so the code under test
		// sees the H2 tables but an "Oracle" product name.
		ServerContext.setDataSource((DataSource) asOracle(DataSource.class, useH2("Oracle")));
		assertWithinAMinute(MasterCraftDateTime.getAppDBServerCurrentDateTime(),
				MasterCraftTime.getAppDBServerCurrentTime());
	}

	/** H2 answers "H2" for its product name; through this it answers "Oracle". */
	private static Object asOracle(Class<?> type, Object target) {
		// The real method always runs first. For getDatabaseProductName its answer is replaced.
		// Connections and metadata are wrapped again, so the replacement still applies when the
		// name is reached as dataSource.getConnection().getMetaData(). Every other result, such as
		// a statement, passes through unwrapped.
		return Proxy.newProxyInstance(DatabaseJobsTest.class.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					Object result = method.invoke(target, args);
					switch (method.getName()) {
					case "getDatabaseProductName":
						return "Oracle";
					case "getConnection":
						return asOracle(Connection.class, result);
					case "getMetaData":
						return asOracle(DatabaseMetaData.class, result);
					default:
						return result;
					}
				});
	}

	private static void assertWithinAMinute(MasterCraftDateTime dateTime, MasterCraftTime time) {
		Calendar now = Calendar.getInstance();
		// The date-time is compared in milliseconds and must fall within 60000 ms of the local
		// clock.
		assertTrue(Math.abs(dateTime.getTimeInMillis() - now.getTimeInMillis()) < 60000);
		// The time of day carries no date, so the gap is taken in seconds modulo 86400 to survive
		// midnight. For example, with a time of 00:00:10 and a clock at 23:59:50, (−82800 − 3540 −
		// 40 + 86400) % 86400 = 20, which is under 60. A time 20 s behind the clock instead gives
		// 86380, which is over 86340.
		int gap = ((time.get(Calendar.HOUR_OF_DAY) - now.get(Calendar.HOUR_OF_DAY)) * 3600
				+ (time.get(Calendar.MINUTE) - now.get(Calendar.MINUTE)) * 60
				+ time.get(Calendar.SECOND) - now.get(Calendar.SECOND) + 86400) % 86400;
		assertTrue(gap < 60 || gap > 86340);
	}
}
