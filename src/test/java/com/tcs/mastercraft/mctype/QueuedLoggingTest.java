/*
 * Checks the queued logging path for a UTCS context, where calls only enqueue entries and
 * background worker threads write them to the log file later. Each test therefore polls the file
 * with awaitLine instead of reading it once. The class setup must run first: it points the
 * LogConfig property at the sample directory, loads that configuration and starts the logger. The
 * first test also checks that the workers end after stopLogger. The second checks that calls with
 * their level flag off write nothing.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Queued logging of a UTCS context through the shipped sample/log4j2.xml (found through
 * -DLogConfig and configureLoggerThroughXML), read back from logs/mastercraft.log.
 */
public class QueuedLoggingTest {

	/**
	 * Relative path, so the file is found under the working directory; it persists between runs
	 * and is shared by both tests.
	 */
	private static final String LOG = "logs/mastercraft.log";

	@BeforeClass
	public static void startLogger() {
		// Set before configureLoggerThroughXML, which looks up the configuration directory through
		// this property.
		System.setProperty("LogConfig", new File("sample").getAbsolutePath());
		ServerContext.configureLoggerThroughXML();
		ServerContext.startLogger();
	}

	/** Waits until the log file holds a line matching the pattern, and returns the file's text. */
	static String awaitLine(String file, String regex) throws Exception {
		// Compiled once, then matched against the whole file text on each pass, so a line anywhere
		// in the file counts.
		Pattern pattern = Pattern.compile(regex);
		// 100 passes with a 100 ms sleep give roughly ten seconds for the workers to write before
		// the test fails.
		for (int i = 0; i < 100; i++) {
			// A log file not yet created reads as empty text, so the loop keeps waiting instead of
			// throwing.
			String text = new File(file).exists() ? new String(Files.readAllBytes(Paths.get(file)), "UTF-8") : "";
			if (pattern.matcher(text).find()) {
				return text;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no line /" + regex + "/ in " + file);
	}

	@Test
	public void enabledLevelsWriteQueuedLinesAndIdleWorkersEnd() throws Exception {
		// A per-run id put in every line, so the patterns cannot match lines left by earlier runs
		// or by the other test.
		long id = System.nanoTime();
		assertEquals(ServerContext.UTCS, ServerContext.gettype());
		ServerContext.setDebugInfoEnabled(true);
		ServerContext.setCustomInfoEnabled(true);
		ServerContext.setPerformanceInfoEnabled(true);
		ServerContext.mcEntryLogging(id, 7L, "arg");
		ServerContext.customInfo(id, 8L, 51, new StringBuilder("hello queue"));
		ServerContext.customInfo(id, 9L, 52, new IllegalStateException("boom"), "ctx");
		ServerContext.mcExitPerformanceLogging(id, 10L, "Acct", "open", ServerContext.getPerformanceStartTime());
		// Stopped before any check, so the five lines below also show that entries queued before
		// stopLogger are still written.
		ServerContext.stopLogger();

		awaitLine(LOG, "DEBUG .* ENTRY class=" + id + " method=7 values=\\[arg\\]");
		awaitLine(LOG, "INFO .* INFORMATION class=" + id + " method=8 message=hello queue");
		awaitLine(LOG, "ERROR .* ERROR class=" + id + " method=9 exception=java.lang.IllegalStateException: boom values=\\[ctx\\]");
		awaitLine(LOG, "DEBUG .* EXIT class=" + id + " method=10");
		// elapsed is matched as any digit run because it depends on timing; the two trailing
		// values appear as a bracketed list.
		awaitLine(LOG, "INFO .* PERFORMANCE class=" + id + " method=10 elapsed=\\d+ns values=\\[Acct, open\\]");

		// stopLogger lets every worker end once the queue stays empty for a second.
		for (int i = 0; i < 50 && liveWorkers() > 0; i++) {
			Thread.sleep(100);
		}
		assertEquals(0, liveWorkers());
	}

	@Test
	public void disabledLevelsWriteNothing() throws Exception {
		long id = System.nanoTime();
		ServerContext.setCustomInfoEnabled(true);
		ServerContext.setDebugInfoEnabled(false);
		ServerContext.setDetailedInfoEnabled(false);
		ServerContext.setPerformanceInfoEnabled(false);
		ServerContext.setDMLayerInfoEnabled(false);
		ServerContext.debugInfo(id, 1L, 1);
		ServerContext.detailedDebugInfo(id, 2L, 1, "x");
		ServerContext.performanceInfo(id, 3L, 31, ServerContext.getPerformanceStartTime());
		ServerContext.dmlayerInfo(id, 4L, 51, "select");
		ServerContext.mcEntryLogging(id, 5L);
		// A line with no class id, written while custom info is on, that later shows queued writes
		// have reached the file.
		ServerContext.customInfo(51, "marker " + id);
		ServerContext.setCustomInfoEnabled(false);
		ServerContext.customInfo(id, 6L, 51, new StringBuilder("off"));
		// Invalid domain values are logged whatever the flags say.
		ServerContext.logErrorForInvalidDomainsRange("qty", "-5", id);

		// The marker is enqueued after the disabled calls, so once it is in the file, any of those
		// calls that had been queued would normally be there too.
		awaitLine(LOG, "INFORMATION message=marker " + id);
		// Extra slack before the negative check, since a missing line cannot be awaited.
		Thread.sleep(200);
		String text = awaitLine(LOG, "ERROR .* INVALID DOMAIN VALUE class=" + id + " message=qty-5");
		// Every disabled call carries a method id, so no "class=<id> method=" text means none was
		// written; the invalid-domain line has "message=" after the class and does not match.
		assertFalse(Pattern.compile("class=" + id + " method=").matcher(text).find());
	}

	private static int liveWorkers() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Workers are found by this thread name, so any other thread given the same name would
			// also be counted.
			if (thread.getName().equals("MasterCraft-LogWorker") && thread.isAlive()) {
				count++;
			}
		}
		return count;
	}
}
