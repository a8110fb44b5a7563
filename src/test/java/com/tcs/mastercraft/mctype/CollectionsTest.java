/*
 * Tests the MasterCraft collections. Each deep copy must print the same text as its source while
 * holding distinct element objects. Each XML round trip, from ObjectSerializer.marshal into
 * populateFromXML, must give the same text back. The toString form is "[ a, b ]" for sequences and
 * "[ k : v ]" for maps. The class setup writes an XStreamConfig.xml with no aliases under the
 * XMLFiles folder of a temporary data directory and points ServerContext at that directory.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CollectionsTest {

	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void dataDir() throws Exception {
		File xml = new File(dir.newFolder("XMLFiles"), "XStreamConfig.xml");
		Files.write(xml.toPath(), "<XSTREAM><ALIASES></ALIASES></XSTREAM>".getBytes("UTF-8"));
		ServerContext.setDataDir(dir.getRoot().getPath());
	}

	private static StringBuffer xml(Object o) {
		return new StringBuffer(ObjectSerializer.marshal(o));
	}

	@Test
	public void listCopiesAndReadsXml() {
		MasterCraftList src = new MasterCraftList();
		src.append(new StringBuffer("a"));
		src.append(new MasterCraftDate("20240105"));
		MasterCraftList copy = new MasterCraftList();
		copy.deepcopy((Object) src);
		assertEquals("[ a, 20240105 ]", copy.toString());
		assertNotSame(src.get(0), copy.get(0));
		// copy(Object) returns a new object, even for a single element such as the date.
		assertNotSame(src.get(1), src.copy(src.get(1)));
		MasterCraftList read = new MasterCraftList();
		read.populateFromXML(xml(src));
		assertEquals(src.toString(), read.toString());
	}

	@Test
	public void mapCopiesAndReadsXml() {
		MasterCraftMap src = new MasterCraftMap();
		src.add("k", new StringBuffer("v"));
		MasterCraftMap copy = new MasterCraftMap(src);
		assertEquals("[ k : v ]", copy.toString());
		assertNotSame(src.getValue("k"), copy.getValue("k"));
		MasterCraftMap read = new MasterCraftMap();
		read.populateFromXML(xml(src));
		assertEquals("[ k : v ]", read.toString());
	}

	@Test
	public void nullValuesPrintAndFailedMapCopyThrows() {
		MasterCraftMap map = new MasterCraftMap();
		map.add("k", null);
		assertEquals("[ k : null ]", map.toString());
		MasterCraftList list = new MasterCraftList();
		list.append(null);
		assertEquals("[ null ]", list.toString());
		MasterCraftList unserializable = new MasterCraftList();
		unserializable.append(new Object());
		map.add("k", unserializable);
		// The copy constructor fails on the list holding a plain Object and reports this as
		// MasterCraftException.
		assertThrows(com.tcs.mastercraft.mcutil.MasterCraftException.class, () -> new MasterCraftMap(map));
	}

	@Test
	public void setCopiesAndReadsXml() {
		MasterCraftSet src = new MasterCraftSet();
		src.append("b");
		src.append("a");
		MasterCraftSet copy = new MasterCraftSet();
		copy.deepcopy((Object) src);
		// The text is "a, b" although "b" was appended first, so the set prints in sorted order.
		assertEquals("[ a, b ]", copy.toString());
		MasterCraftSet read = new MasterCraftSet();
		read.populateFromXML(xml(src));
		assertEquals("[ a, b ]", read.toString());
	}

	@Test
	public void vectorCopiesAndAnswersNullPastTheEnd() {
		MasterCraftVector src = new MasterCraftVector();
		src.append(new StringBuffer("x"));
		src.append("y");
		MasterCraftVector copy = new MasterCraftVector();
		copy.append("old");
		// deepcopy replaces the "old" element instead of adding to it, which leaves 2 elements
		// rather than 3.
		copy.deepcopy(src);
		assertEquals(2, copy.nElem());
		assertEquals("x", copy.elementAt(0).toString());
		assertNotSame(src.elementAt(0), copy.elementAt(0));
		// An index before the start or past the end gives null instead of throwing.
		assertNull(copy.elementAt(-1));
		assertNull(copy.elementAt(2));
	}
}
