/*
 * Checks synchronous logging for a UTS context, configured from the shipped MasterCraft.properties
 * that the MCraftPropertyFile property points to. Because a UTS context writes at once, each test
 * reads the log file straight after a call, with no polling. Each test first installs a fresh UTS
 * thread context with custom info enabled. The tests cover moving the output file with
 * setUTSLogFile and masking values that start with a configured prefix.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Synchronous logging of a UTS context, with the shipped sample/MasterCraft.properties (it names
 * sample/log4j2.xml and turns masking on for the prefixes PWD: and CARD:).
 */
public class UTSLoggingTest {

	@BeforeClass
	public static void pointAtShippedProperties() {
		// Must be set before configureAndStartUTSLogger, which reads the file named here.
		System.setProperty("MCraftPropertyFile", "sample/MasterCraft.properties");
		ServerContext.configureAndStartUTSLogger();
	}

	@Before
	public void utsContext() {
		// A new context per test, so the synchronous UTS path applies whatever ran before.
		ServerContext.setServerContextObject(new ThreadSpecificContext(ServerContext.UTS));
		ServerContext.setCustomInfoEnabled(true);
	}

	private static String logText() throws Exception {
		return new String(Files.readAllBytes(Paths.get(ServerContext.getUTSLogFile())), "UTF-8");
	}

	@Test
	public void utsContextWritesAtOnceToTheConfiguredFileAndSetUTSLogFileMovesIt() throws Exception {
		long id = System.nanoTime();
		assertEquals("logs/mastercraft.log", ServerContext.getUTSLogFile());
		assertEquals("fileAppender", ServerContext.getUTSAppender().getName());
		ServerContext.customInfo(51, "uts " + id);
		// Read straight after the call, with no waiting, so this also shows the write is
		// synchronous.
		assertTrue(logText().contains("INFO  [main] INFORMATION message=uts " + id));

		File moved = File.createTempFile("uts", ".log");
		moved.deleteOnExit();
		// After the move, new lines go to the temp file, which logText now reads, and none go to
		// the old file.
		ServerContext.setUTSLogFile(moved.getPath());
		assertEquals(moved.getPath(), ServerContext.getUTSLogFile());
		ServerContext.customInfo(51, "moved " + id);
		assertTrue(logText().contains("INFORMATION message=moved " + id));
		assertFalse(new String(Files.readAllBytes(Paths.get("logs/mastercraft.log")), "UTF-8").contains("moved " + id));
	}

	@Test
	public void maskedValueIsAbsent() throws Exception {
		MasterCraftClientContext clientContext = new MasterCraftClientContext();
		assertTrue(clientContext.isDataMaskingEnable());
		assertEquals("[PWD:, CARD:]", clientContext.getPatternObject().toString());
		long id = System.nanoTime();
		ServerContext.customInfo(51, "login " + id, "PWD:" + id, "user" + id);
		String text = logText();
		// Only the start of the asterisk run is checked; the second, unmasked value must still
		// appear in full.
		assertTrue(text.contains("message=login " + id + " values=[*******"));
		assertTrue(text.contains(", user" + id + "]"));
		assertFalse(text.contains("PWD:" + id));
	}
}
