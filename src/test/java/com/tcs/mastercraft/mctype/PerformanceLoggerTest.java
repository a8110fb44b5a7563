/*
 * The tests go through PerformanceLogger's singleton with startTimer/stopTimer pairs and read
 * perf.log back. They also drive a PerformanceLogEntry directly with its own settings. The log
 * file is shared and keeps growing across tests, so assertions search with patterns or compare
 * lengths instead of matching the whole file. In each pattern, "." does not cross line breaks, so
 * the lines joined by "\R.*" must be consecutive in the log.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The logger reads its settings once per JVM, so every test shares one enabled configuration
 * on a temporary data directory: ids ending "(timed)" and MCXMLUtil's own ids pass the filter,
 * and the file rotates at 2000 bytes.
 */
public class PerformanceLoggerTest {

	/**
	 * The same value is written as the maxsize setting and used as the fill target of the rotation
	 * test.
	 */
	private static final int MAX_SIZE = 2000;

	@ClassRule
	public static TemporaryFolder dataDir = new TemporaryFolder();

	private static File log;

	@BeforeClass
	public static void enable() throws IOException {
		File input = dataDir.newFolder("InputFiles");
		// Properties files load as ISO-8859-1, so the settings are written in that charset. The
		// filter holds two comma-separated wildcard patterns.
		Files.write(new File(input, "perflog.properties").toPath(), Arrays.asList(
				"performance.log.enabled=true",
				"performance.log.outfile=perf.log",
				"performance.log.maxsize=" + MAX_SIZE,
				"performance.log.filter=*(timed),*MCXMLUtil*"), StandardCharsets.ISO_8859_1);
		ServerContext.setDataDir(dataDir.getRoot().getPath());
		// The output file name is relative and ends up in the data directory, which is where the
		// tests read it.
		log = new File(dataDir.getRoot(), "perf.log");
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static void timedPair() {
		PerformanceLogger.getInstance().startTimer("timed");
		PerformanceLogger.getInstance().stopTimer("timed");
	}

	@Test
	public void writesNestedEntriesWithCallerAndExecutionTime() throws IOException {
		// The toXMLString call inside the timed pair logs an entry of its own, which passes the
		// MCXMLUtil pattern and so appears nested between the outer lines.
		PerformanceLogger.getInstance().startTimer("timed");
		assertEquals("5", MCXMLUtil.toXMLString(5));
		PerformanceLogger.getInstance().stopTimer("timed");

		// Logged ids take the form class?method(id) and are followed by the caller's file and
		// line. The inner entry's arrow is indented one extra space.
		String outer = Pattern.quote(getClass().getName() + "?writesNestedEntriesWithCallerAndExecutionTime(timed)")
				+ " \\(PerformanceLoggerTest\\.java:\\d+\\)";
		String inner = Pattern.quote(MCXMLUtil.class.getName() + "?toXMLString()") + " \\(MCXMLUtil\\.java:\\d+\\)";
		String time = " \\(Execution Time = \\d+ms\\)\\R";
		String text = read(log);
		assertTrue(text, Pattern.compile("\\] --> Entering " + outer + "\\R.*\\]  --> Entering " + inner
				+ "\\R.*\\]  <-- Exiting  " + inner + time + ".*\\] <-- Exiting  " + outer + time).matcher(text).find());
	}

	private static CallSource source(String id, int line) {
		CallSource call = new CallSource();
		call.setId(id);
		call.setSource("Caller.java:" + line);
		return call;
	}

	/** Starts and stops a call from two lines, as startTimer and stopTimer on separate lines do. */
	private static void call(PerformanceLogEntry entry, String id, long millis) throws InterruptedException {
		entry.startMessage(source(id, 10));
		Thread.sleep(millis);
		entry.stopMessage(source(id, 11));
	}

	@Test
	public void nestedCallsQuickerThanMinTimeDropOnlyTheirOwnLines() throws InterruptedException {
		// "inne" is not one of the comma-separated ids given here.
		PerformanceLogEntry entry = new PerformanceLogEntry(-1, "outer,inner", 50, 500);
		entry.startMessage(source("outer", 1));
		call(entry, "inner", 80);
		call(entry, "inner", 0);
		call(entry, "inne", 0);
		entry.stopMessage(source("outer", 2));
		String text = entry.getLog().toString();
		// Only these four lines may appear, one after another. The 80 ms inner call keeps its two
		// lines, while neither the 0 ms inner call nor the "inne" call leaves any line between
		// them.
		assertTrue(text, Pattern.compile("--> Entering outer \\(Caller\\.java:1\\)\\R.*--> Entering inner \\(Caller\\.java:10\\)\\R"
				+ ".*<-- Exiting  inner \\(Caller\\.java:11\\) \\(Execution Time = \\d+ms\\)\\R.*<-- Exiting  outer").matcher(text).find());
	}

	@Test
	public void threadsWithEqualHashCodesKeepTheirOwnTimings() throws Exception {
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch read = new CountDownLatch(1);
		// Both threads report hash code 7. The first holds its timer open while the second
		// completes a whole pair, so the log shows whether the second's exit line is written
		// despite the clash.
		Thread first = new Thread() {
			public int hashCode() {
				return 7;
			}

			public void run() {
				PerformanceLogger.getInstance().startTimer("timed");
				started.countDown();
				try {
					read.await();
				} catch (InterruptedException e) {
				}
				PerformanceLogger.getInstance().stopTimer("timed");
			}
		};
		Thread second = new Thread() {
			public int hashCode() {
				return 7;
			}

			public void run() {
				PerformanceLogger.getInstance().startTimer("timed");
				PerformanceLogger.getInstance().stopTimer("timed");
			}
		};
		first.start();
		started.await();
		second.start();
		second.join();
		// The log is read before the first thread is released, so its exit line is not yet in the
		// text.
		String text = read(log);
		read.countDown();
		first.join();
		// The expected id uses the anonymous thread class's name, because the caller recorded is
		// that class's run method.
		assertTrue(text, text.contains("] <-- Exiting  " + second.getClass().getName() + "?run(timed)"));
	}

	@Test
	public void filterThatDoesNotMatchWritesNothing() throws IOException {
		// The id becomes …?filterThatDoesNotMatchWritesNothing(skipped), which matches neither
		// pattern, so the file length must not change.
		long before = log.length();
		PerformanceLogger.getInstance().startTimer("skipped");
		PerformanceLogger.getInstance().stopTimer("skipped");
		assertEquals(before, log.length());
	}

	@Test
	public void rotatesToBackupOnceSizeIsPassed() throws IOException {
		// If earlier tests already filled the file past the limit, the loop does nothing.
		while (log.length() < MAX_SIZE) {
			timedPair();
		}
		String full = read(log);
		// This pair goes past the limit, so the full log moves to the backup file whose name is
		// the log path followed by "?1". The new log starts with only this pair.
		timedPair();
		assertEquals(full, read(new File(log.getPath() + "?1")));
		String fresh = read(log);
		// The -1 limit keeps trailing empty pieces, so the number of pieces minus one is the count
		// of exit lines, here exactly 1.
		assertEquals(fresh, 1, fresh.split("<-- Exiting", -1).length - 1);
	}
}
