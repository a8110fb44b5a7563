/*
 * Checks the message list that ServerContext keeps for the current context. Messages are added by
 * id and severity and counted per severity; they can be looked up, replaced and deleted, and the
 * maximum severity is tracked through all of these changes. Each test starts from a cleared thread
 * context and a new client context, so earlier messages do not carry over. Other tests cover
 * separate MessageArray objects, severities outside 1 to 6, and the filters that can drop a
 * message when it is added: a skip class named in properties, and the client's ignored warning and
 * exception ids. The last test covers short descriptions read from a message file.
 */
package com.tcs.mastercraft.mctype.errlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tcs.mastercraft.mctype.MasterCraftClientContext;
import com.tcs.mastercraft.mctype.MasterCraftProperties;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerContextMessagesTest {

	/**
	 * Messages record the file of the code that added them, which here is this test class's source
	 * file.
	 */
	private static final String FILE = "ServerContextMessagesTest.java";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** Skips messages with odd ids; named in the context's properties. */
	public static class SkipOdd implements IMsgSkipLogic {
		public boolean skipMessage(int messageId, int severity) {
			// Drops odd ids, e.g. id 1 is skipped and id 2 is kept.
			return messageId % 2 == 1;
		}
	}

	@Before
	public void freshContext() {
		// Clearing the thread context and installing a new client context gives each test an empty
		// message list.
		ServerContext.setServerContextObject(null);
		ServerContext.setClientContext(new MasterCraftClientContext());
	}

	private static int nextLine() {
		// Frame 1 is the caller of nextLine; adding one gives the line of the addMessage call
		// written just after it.
		return new Throwable().getStackTrace()[1].getLineNumber() + 1;
	}

	@Test
	public void serviceRecordsMessagesForItsCaller() {
		ServerContext.addMessage(101, 2, "w");
		int line = nextLine();
		ServerContext.addMessage(102, 4);
		ServerContext.addMessage(103, 1);
		assertEquals(3, ServerContext.getMessageCount());
		// Counts by severity: only 102 has severity 4.
		assertEquals(1, ServerContext.getMessageCount(4));
		assertTrue(ServerContext.checkWarning() && ServerContext.checkError() && ServerContext.checkInformation());
		assertFalse(ServerContext.checkSevereError() || ServerContext.checkCriticalError());
		// Severities 2, 4 and 1 were added, so the maximum is 4.
		assertEquals(4, ServerContext.getMaxSeverity());

		MCMessage m = new MCMessage();
		// Returns the position of the message with id 102 and copies it into m.
		assertEquals(1, ServerContext.getMessage(102, m));
		assertEquals(102, ServerContext.getMessageId(m));
		assertEquals(FILE, m.getfilename());
		assertEquals(line, m.getlineno());
		// With no application id set, the short description defaults to "ErrorId-" plus the id.
		assertEquals("ErrorId-102", m.getShortDesc());
		// Returns position 2, the message after 102, which is id 103.
		assertEquals(2, ServerContext.getNextMessage(102, m));
		assertEquals(103, m.getCode());
		// next after the last, previous before the first: 0 and the target unchanged
		assertEquals(0, ServerContext.getNextMessage(103, m));
		assertEquals(0, ServerContext.getPreviousMessage(101, m));
		assertEquals(103, m.getCode());

		MCMessage critical = ServerContext.constructMessage(104, 6, 1, null, true, null, "stop", null, null, null,
				null, null, null, null, null);
		// Position 1 held 102, the only severity-4 message, so after the swap checkError is false
		// and the maximum is 6.
		assertEquals(0, ServerContext.replaceMessage(1, critical));
		assertTrue(ServerContext.checkCriticalError());
		assertFalse(ServerContext.checkError());
		assertEquals(6, ServerContext.getMaxSeverity());
		ServerContext.getMessageAt(1, m);
		assertEquals("stop", m.getShortDesc());
		assertTrue(m.getLoggingReqd());

		assertEquals(0, ServerContext.deleteMessage(104));
		// Deleting 104 leaves severities 2 and 1, so the maximum drops back to 2; removing
		// position 0 leaves 1.
		assertEquals(2, ServerContext.getMaxSeverity());
		assertEquals(0, ServerContext.deleteMessageAt(0));
		assertEquals(1, ServerContext.getMaxSeverity());
		ServerContext.deleteAllMessage();
		assertEquals(0, ServerContext.getMessageCount());
	}

	@Test
	public void replacingAMessageWithAHigherOneRaisesTheMaxSeverity() {
		ServerContext.addMessage(1, 2);
		ServerContext.addMessage(2, 1);
		MCMessage critical = ServerContext.constructMessage(3, 6, 1, null, false, null, null, null, null, null,
				null, null, null, null, null);
		// Position 1 held severity 1; replacing it with severity 6 raises the maximum from 2 to 6.
		assertEquals(0, ServerContext.replaceMessage(1, critical));
		assertEquals(6, ServerContext.getMaxSeverity());
	}

	@Test
	public void aCopiedArrayKeepsItsOwnMaxSeverity() {
		MessageArray source = new MessageArray();
		source.addMessage(1, 2, 1);
		MessageArray copy = new MessageArray();
		copy.deepcopy(source);
		// The copy's new severity-4 message changes only the copy's maximum; the source stays at
		// 2.
		copy.addMessage(2, 4, 1);
		assertEquals(4, copy.getMaxSeverity().getValue());
		assertEquals(2, source.getMaxSeverity().getValue());
	}

	@Test
	public void severityPicksTheMessageClassInTheArrayItIsAddedTo() {
		MessageArray own = new MessageArray();
		for (int sev = 1; sev <= 6; sev++) {
			own.addMessage(sev, sev, 1);
		}
		// Severities 3 and 4 both give Error, yet they count as exception and error in the counts
		// below.
		Class<?>[] expected = { Information.class, Warning.class, Error.class, Error.class, SevereError.class,
				CriticalError.class };
		for (int i = 0; i < 6; i++) {
			assertEquals(expected[i], own.getMessageAt(i).getClass());
		}
		assertEquals(FILE, own.getMessageAt(0).getfilename());
		int[] counts = { own.getNumOfInformation(), own.getNumOfWarning(), own.getNumOfException(),
				own.getNumOfError(), own.getNumOfSevereError(), own.getNumOfCriticalError() };
		assertEquals("[1, 1, 1, 1, 1, 1]", Arrays.toString(counts));
		assertEquals(6, own.getMaxSeverity().getValue());
		// Messages added to a separate array never reach the context's list.
		assertEquals(0, ServerContext.getMessageCount());
		assertTrue(ServerContext.constructMessage(1, 3, 1, null, false, null, null, null, null, null, null, null, null,
				null, null) instanceof Error);
	}

	@Test
	public void invalidSeverityThrowsAndRecordsNothing() {
		// Both lie outside the range 1 to 6; the asserts after the loop show nothing was recorded.
		for (int sev : new int[] { 0, 7 }) {
			try {
				ServerContext.addMessage(1, sev);
				fail("severity " + sev);
			} catch (MasterCraftException expected) {
			}
			try {
				ServerContext.constructMessage(1, sev, 1, null, false, null, null, null, null, null, null, null, null,
						null, null);
				fail("severity " + sev);
			} catch (MasterCraftException expected) {
			}
		}
		assertEquals(0, ServerContext.getMessageCount());
		assertEquals(0, ServerContext.getMaxSeverity());
	}

	@Test
	public void skipLogicNamedInPropertiesDropsMessages() {
		MasterCraftProperties mcp = new MasterCraftProperties();
		// The skip class is named by its full class name in this property.
		mcp.setProperty("MasterCraft.MsgSkipLogicClass", SkipOdd.class.getName());
		ServerContext.setMcp(mcp);
		ServerContext.addMessage(1, 4);
		ServerContext.addMessage(2, 4);
		assertEquals(1, ServerContext.getMessageCount());
		assertEquals(2, ServerContext.getMessageArray().getMessageAt(0).getCode());
	}

	@Test
	public void ignoredWarningsAndExceptionsAreDroppedAndNoWarningFlagHidesWarnings() {
		MasterCraftClientContext client = ServerContext.getClientContext();
		// Ignored warning ids are held as Integers and ignored exception ids as Strings; the calls
		// below match both.
		client.setIgnoredWarnings(new Vector<Object>(Arrays.asList(5)));
		client.setIgnoredExceptions(new Vector<Object>(Arrays.asList("6")));
		ServerContext.addMessage(5, 2);
		ServerContext.addMessage(6, 3);
		ServerContext.addMessage(6, 2);
		ServerContext.addMessage(5, 4);
		// 5 as a warning and 6 as an exception are dropped; 6 as a warning and 5 at severity 4 are
		// kept.
		assertEquals(2, ServerContext.getMessageCount());
		// One warning is stored, yet checkWarning reports false until the no-warning flag is
		// cleared.
		assertFalse(ServerContext.checkWarning());
		client.setNoWarningFlag(false);
		assertTrue(ServerContext.checkWarning());
	}

	@Test
	public void withAnApplicationIdTheShortDescComesFromTheErrMsgFile() throws Exception {
		FileWriter w = new FileWriter(new File(dir.getRoot(), "msgs.properties"));
		w.write("7=Account closed\n");
		w.close();
		MasterCraftProperties mcp = new MasterCraftProperties();
		mcp.setProperty("MasterCraft.ApplicationId", "bank");
		ServerContext.setMcp(mcp);
		ServerContext.setDataDir(dir.getRoot().getPath());
		ServerContext.setErrMsgFile("msgs.properties");
		ServerContext.addMessage(7, 4);
		// With an application id set, the short description is looked up by id in the message file
		// under the data directory.
		assertEquals("Account closed", ServerContext.getMessageArray().getMessageAt(0).getShortDesc());
	}
}
