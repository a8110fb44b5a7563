/*
 * These tests drive the XML helpers, including escaping, parseXML's tag-to-text map, node-list
 * output, and extractToXML/populateFromXML round trips for lists and maps. Byte strings are
 * written as CDATA and read back with toMBString. populateFromXML needs the class name and a kind
 * ("list" or "map") to rebuild the object. The data directory is set once before any test, since
 * the helpers load their configuration from it.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import java.io.File;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class MCXMLUtilTest {

	/** The shipped sample data directory: its XStreamConfig.xml must load (every aliased class found). */
	@BeforeClass
	public static void dataDir() {
		ServerContext.setDataDir(new File("sample/datadir").getAbsolutePath());
	}

	@Test
	public void parseXmlMapsTagsToEscapedTextAndBase64ByteStrings() {
		byte[] bytes = { 'a', (byte) 0xC3, (byte) 0xA9, (byte) 0xFF, 0 };
		// The explicit length of 5 includes the trailing zero byte, so the round trip below must
		// keep all five bytes.
		String data = MCXMLUtil.toXMLString(new MasterCraftBString(bytes, 5));
		assertTrue(data, data.startsWith("<![CDATA["));
		assertEquals("&lt;&amp;&gt;", MCXMLUtil.toXMLString("<&>"));
		// parseXML returns a map from each child tag of the named root to its unescaped text. In
		// the second call below, whitespace between the elements adds no entries.
		HashMap<?, ?> tags = MCXMLUtil.parseXML("order",
				new StringBuffer("<order><name>" + MCXMLUtil.toXMLString("a<&>b") + "</name><data>" + data + "</data></order>"));
		assertEquals("a<&>b", tags.get("name"));
		assertArrayEquals(bytes, MCXMLUtil.toMBString((String) tags.get("data")).getByteArray());
		assertEquals(5, MCXMLUtil.toMBString((String) tags.get("data")).length());
		tags = MCXMLUtil.parseXML("order", new StringBuffer("<order>\n <name>a</name>\n <qty>3</qty>\n</order>"));
		assertEquals("a", tags.get("name"));
		assertEquals("3", tags.get("qty"));
	}

	@Test
	public void copiedByteStringsWriteOnlyTheirLength() throws Exception {
		// "ab" is deep-copied into a 6-byte value. Both the XML path, which strips the CDATA
		// markers before decoding, and the serializer round trip must give "ab" with none of the
		// earlier six bytes.
		MasterCraftBString copy = new MasterCraftBString("longer".getBytes("UTF-8"), 6);
		copy.deepcopy(new MasterCraftBString("ab".getBytes("UTF-8"), 2));
		assertEquals("ab", MCXMLUtil.toMBString(MCXMLUtil.toXMLString(copy).replace("<![CDATA[", "").replace("]]>", "")).toString());
		assertEquals("ab", ObjectSerializer.unmarshal(ObjectSerializer.marshal(copy)).toString());
	}

	@Test
	public void nodeListTextIsEscaped() throws Exception {
		// The DOM parser resolves the entities, so the text node holds raw "<" and "&". parseXML
		// must escape them again. The root o of the expected string is oList with its List suffix
		// dropped.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<o><x>1 &lt; 2 &amp; 3</x></o>")));
		assertEquals("<o><x>1 &lt; 2 &amp; 3</x></o>", MCXMLUtil.parseXML("oList", doc.getDocumentElement().getChildNodes(), "List"));
	}

	@Test
	public void listExtractedToXmlIsReadBack() {
		// The vector holds text needing escapes, a nested vector, an empty vector, a date and a
		// map that contains the nested vector, so every element kind must survive the round trip.
		MasterCraftVector v = new MasterCraftVector();
		v.add("a<&>"); v.add("b");
		MasterCraftVector inner = new MasterCraftVector();
		inner.add("c");
		v.add(inner);
		v.add(new MasterCraftVector());
		v.add(new MasterCraftDate("20240229"));
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("k", "v"); map.put("l", inner);
		v.add(map);
		StringBuffer xml = MCXMLUtil.extractToXML(v);
		assertEquals(v, MCXMLUtil.populateFromXML(xml, MasterCraftVector.class.getName(), "list"));
		assertEquals(new MasterCraftVector(), MCXMLUtil.populateFromXML(MCXMLUtil.extractToXML(new MasterCraftVector()),
				MasterCraftVector.class.getName(), "list"));
	}

	@Test
	public void mapXmlIsReadBack() {
		// Each MapEntry carries its key, the Java class to build and an objType of object, list or
		// map. A list value is a v element marked list='Y' with indexed Element children, and a
		// map value nests another map element.
		Map<?, ?> m = (Map<?, ?>) MCXMLUtil.populateFromXML(new StringBuffer("<map>"
				+ "<MapEntry Key=\"k\" Type=\"java.lang.String\" objType=\"object\"><string>v &amp; w</string></MapEntry>"
				+ "<MapEntry Key=\"d\" Type=\"" + MasterCraftDate.class.getName() + "\" objType=\"object\"><MasterCraftDate>20240229</MasterCraftDate></MapEntry>"
				+ "<MapEntry Key=\"l\" Type=\"" + MasterCraftVector.class.getName() + "\" objType=\"list\"><v list='Y'>"
				+ "<Element Index=\"0\" Type=\"java.lang.String\" objType=\"object\" IsMCObject=\"NO\"><string>x</string></Element></v></MapEntry>"
				+ "<MapEntry Key=\"m\" Type=\"java.util.HashMap\" objType=\"map\"><map>"
				+ "<MapEntry Key=\"i\" Type=\"java.lang.String\" objType=\"object\"><string>y</string></MapEntry></map></MapEntry>"
				+ "</map>"), HashMap.class.getName(), "map");
		assertEquals("v & w", m.get("k"));
		assertEquals(new MasterCraftDate("20240229"), m.get("d"));
		// The list entry compares equal to a plain one-element List, so equality goes by contents.
		assertEquals(java.util.Arrays.asList("x"), m.get("l"));
		assertEquals(java.util.Collections.singletonMap("i", "y"), m.get("m"));
	}
}
