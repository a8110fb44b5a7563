/*
 * Checks a set of helper classes, one test each, against the inputs and outputs they are expected
 * to give. The class setup writes perflog.properties into an InputFiles folder under a temporary
 * data directory. It then sets that directory before calling PerformanceLogger.getInstance,
 * because the settings are read once when the logger loads, so later tests can find timer lines in
 * perf.txt. The last two tests change the shared client context and data directory in
 * ServerContext; the data-directory test restores its value in a finally block.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Arrays;

import javax.sql.rowset.serial.SerialBlob;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.tcs.mastercraft.mcutil.MasterCraftException;

public class UtilitiesTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	/** Performance logging on, read once from the data directory when the logger loads. */
	@BeforeClass
	public static void dataDir() throws Exception {
		File props = new File(dir.newFolder("InputFiles"), "perflog.properties");
		Files.write(props.toPath(), "performance.log.enabled=true\nperformance.log.outfile=perf.txt\n".getBytes("UTF-8"));
		// Must come before getInstance, which reads perflog.properties from this directory.
		ServerContext.setDataDir(dir.getRoot().getPath());
		PerformanceLogger.getInstance();
	}

	@Test
	public void dateTimeToXmlStopsItsTimer() throws Exception {
		assertEquals("20240131235959", MCXMLUtil.toXMLString(new MasterCraftDateTime("20240131235959")));
		// perf.txt lands at the data directory root, as named by performance.log.outfile above.
		String log = new String(Files.readAllBytes(new File(dir.getRoot(), "perf.txt").toPath()), "UTF-8");
		assertTrue(log.contains("<-- Exiting  com.tcs.mastercraft.mctype.MCXMLUtil?toXMLString()"));
	}

	@Test
	public void propertiesStoreThenLoad() throws Exception {
		MasterCraftProperties props = new MasterCraftProperties();
		props.setProperties("a", "1");
		File file = dir.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			assertTrue(props.storeProperties(out, "header").isSUCCESS());
		}
		MasterCraftProperties read = new MasterCraftProperties();
		try (FileInputStream in = new FileInputStream(file)) {
			read.loadProperties(in);
		}
		assertEquals("1", read.getProperties("a"));
		// "b" was never stored, so the given default "d" comes back.
		assertEquals("d", read.getProperties("b", "d"));
	}

	/**
	 * Bean used by GetterSetter: nums has an isSpecified flag that setNums sets to 1 and
	 * unmarkNums clears, while tags has no isSpecified method and an unmark that does nothing.
	 */
	public static class Inner {
		private int[] nums;
		private int spec;
		public int[] getNums() { return nums; }
		public void setNums(int[] v) { nums = v; spec = 1; }
		public int isSpecifiedNums() { return spec; }
		public void unmarkNums() { spec = 0; }
		private String[] tags;
		public String[] getTags() { return tags; }
		public void setTags(String[] v) { tags = v; }
		public void unmarkTags() { }
	}

	public static class Outer {
		private Inner inner = new Inner();
		public Inner getInner() { return inner; }
		/**
		 * Always reports the nested bean as specified, so the "inner?nums" path can go down into
		 * it.
		 */
		public int isSpecifiedInner() { return 1; }
	}

	@Test
	public void getterSetterNestedPathAndIntArray() {
		Outer outer = new Outer();
		MasterCraftVector values = new MasterCraftVector();
		values.add("1");
		values.add("2");
		// "?" separates the levels of the path, and the vector of strings "1" and "2" is turned
		// into the int array {1, 2}.
		GetterSetter.set(outer, "inner?nums", values);
		assertArrayEquals(new int[] { 1, 2 }, outer.inner.nums);
		assertEquals(Arrays.asList("1", "2"), GetterSetter.get(outer, "inner?nums"));
		GetterSetter.unmark(outer, "inner?nums");
		// Once unmarked, get returns null even though the array is still held.
		assertNull(GetterSetter.get(outer, "inner?nums"));
		GetterSetter.set(outer, "inner?nums", new MasterCraftVector());
		// An empty vector gives a one-element array {0} and leaves nums unspecified, as the next
		// assert pins.
		assertArrayEquals(new int[] { 0 }, outer.inner.nums);
		assertEquals(0, outer.inner.spec);
		// A path with a single level on a bean whose property has no isSpecified method still sets
		// the String array.
		GetterSetter.set(outer.inner, "tags", values);
		assertArrayEquals(new String[] { "1", "2" }, outer.inner.tags);
	}

	@Test
	public void treeNodeSelection() {
		MCTreeNode root = new MCTreeNode(), a = new MCTreeNode(), b = new MCTreeNode(), a1 = new MCTreeNode();
		root.addChild(a);
		root.addChild(b);
		a.addChild(a1);
		a1.setSelected(true);
		a.setSelected(true);
		// b is not selected and is left out; the nested a1 follows its parent a in the result.
		assertEquals(Arrays.asList(a, a1), MCTreeNode.getSelectedTreeNodes(root));
		// Only direct children of root are checked, so a1 is not listed.
		assertEquals(Arrays.asList(a), MCTreeNode.getChildSelectedNodes(root));
	}

	@Test
	public void matchWild() {
		// Covers bracket sets, ranges, "!" negation, "*" and "?" wildcards, and a backslash
		// escaping the next character.
		assertTrue(MatchWild.matchWild("a", "[abc]"));
		assertTrue(MatchWild.matchWild("b", "[a-c]"));
		assertFalse(MatchWild.matchWild("0", "[a-c]"));
		assertFalse(MatchWild.matchWild("b", "[!a-c]"));
		assertTrue(MatchWild.matchWild("x.txt", "*.t?t"));
		assertFalse(MatchWild.matchWild("abc", "a*d"));
		assertTrue(MatchWild.matchWild("a*", "a\\*"));
		// The pattern needs one more character than "ab" has, so the match fails.
		assertFalse(MatchWild.matchWild("ab", "ab[cd]"));
		assertFalse(MatchWild.matchWild("a", "a\\b"));
	}

	@Test
	public void sqlFormatter() throws Exception {
		// Made through an anonymous subclass so that format can be called directly.
		SqlFormatter f = new SqlFormatter() {
		};
		assertEquals("NULL", f.format((Object) null));
		// The text "NULL" also gives bare NULL, not a quoted string.
		assertEquals("NULL", f.format((Object) "NULL"));
		assertEquals("'x'", f.format((Object) "x"));
		assertEquals("12", f.format((Object) 12));
		// A blob is shown by its length inside quotes, here 3 bytes, not by its content.
		assertEquals("'<Blob length = 3>'", f.format((Object) new SerialBlob(new byte[3])));
	}

	@Test
	public void fastByteArrayStreams() {
		// Starts with room for 2 bytes and has to grow to take the 3-byte write and the later
		// bytes.
		FastByteArrayOutputStream out = new FastByteArrayOutputStream(2);
		out.write(new byte[] { 1, 2, 3 });
		out.write(4);
		// Taken after four bytes; the write of 5 that follows does not show in it, so read returns
		// 4 and then -1.
		InputStream in = out.getInputStream();
		out.write(5);
		byte[] read = new byte[10];
		assertEquals(4, ((FastByteArrayInputStream) in).read(read, 0, 10));
		assertEquals(4, read[3]);
		assertEquals(-1, ((FastByteArrayInputStream) in).read());
		assertEquals(5, out.getSize());
	}

	@Test
	public void messageArrayLimit() {
		// A capacity of 2: after two adds, chkArrayLimit reports false and a third add is dropped.
		MasterCraftMessage message = new MasterCraftMessage(2);
		message.addToObjectArray("a");
		message.addToObjectArray("b");
		assertFalse(message.chkArrayLimit());
		message.addToObjectArray("c");
		assertEquals(2, message.getObjectCount());
		assertEquals("b", message.getFromObjectArray(1));
	}

	@Test
	public void errorTypeNames() {
		String[] names = { "XL_FAILURE", "XL_SUCCESS", "XL_INFORMATION", "XL_WARNING", "XL_EXCEPTION", "XL_ERROR",
				"XL_SEVERE", "XL_CRITICAL" };
		// Values -1 to 6 map in order to the names, e.g. -1 gives XL_FAILURE and 6 gives
		// XL_CRITICAL, both ways.
		for (int i = -1; i <= 6; i++) {
			assertEquals(names[i + 1], new ErrorType(i).toString());
			assertEquals(i, new ErrorType(names[i + 1]).getValue());
		}
		ErrorType unknown = new ErrorType();
		// An unknown name returns false and leaves the object reporting isERROR.
		assertFalse(unknown.setErrorType("XL_OTHER"));
		assertTrue(unknown.isERROR());
		// A value outside -1 to 6 prints as empty text.
		assertEquals("", new ErrorType(9).toString());
	}

	@Test
	public void timestampAdapter() {
		Timestamp ts = new Timestamp(1234567L);
		TimestampAdapter adapter = new TimestampAdapter();
		assertEquals(ts, adapter.unmarshal(adapter.marshal(ts)));
	}

	@Test
	public void rowCountKeptInClientContext() {
		ServerContext.setClientContext(new MasterCraftClientContext());
		ServerContext.setRowCount("Win", 5);
		assertEquals(5, ServerContext.getRowCount("Win"));
		try {
			ServerContext.getRowCount("Other");
			fail();
		} catch (MasterCraftException expected) {
		}
		try {
			ServerContext.setRowCount(null, 1);
			fail();
		} catch (MasterCraftException expected) {
		}
	}

	@Test
	public void dataDirLookupOrder() {
		// The global data directory is saved here and restored in the finally block so that other
		// tests keep theirs.
		String kept = ServerContext.getDataDir();
		try {
			ServerContext.setDataDir("global");
			ServerContext.getServerContextObject().setDataDir("thread");
			// The thread context's own directory is chosen first, then the global one, then the
			// ApplDataDir property; with none of these set, an exception is thrown.
			assertEquals("thread", ServerContext.getDataDir());
			ServerContext.getServerContextObject().setDataDir(null);
			assertEquals("global", ServerContext.getDataDir());
			ServerContext.setDataDir(null);
			System.setProperty("ApplDataDir", "property");
			assertEquals("property", ServerContext.getDataDir());
			System.clearProperty("ApplDataDir");
			try {
				ServerContext.getDataDir();
				fail();
			} catch (MasterCraftException expected) {
			}
		} finally {
			System.clearProperty("ApplDataDir");
			ServerContext.setDataDir(kept);
		}
	}
}
