/*
 * Order follows the generated-class pattern: each setter records in specFlag that its field was
 * given. The tests check which fields the XML paths set by reading specFlag's string form. They
 * cover the object's own extractToXML/populateFromXML, ObjectSerializer with the alias from
 * XStreamConfig.xml, and the object converter inside a plain XStream. The temporary data directory
 * must be filled and registered before any serializer call, which is why that work happens in
 * @BeforeClass.
 */
package com.tcs.mastercraft.mctype;

import static org.junit.Assert.*;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ObjectSerializerTest {

	/** An application object written as generated classes are: each setter marks the field's spec flag. */
	public static class Order extends MasterCraftSerializableObject {
		private String name; private int qty; private BigDecimal price; private MasterCraftDate day;
		private MasterCraftDateTime stamp; private MasterCraftTime time; private MasterCraftBString data;
		private MasterCraftVector tags;
		/**
		 * Each of the eight fields owns one bit, from 0 for name to 7 for tags, so the flag string
		 * lists exactly the fields that were set.
		 */
		private MasterCraftBitSet specFlag = new MasterCraftBitSet(8);
		/**
		 * A null value clears the bit, and anything else sets it.
		 */
		private void mark(int bit, Object v) { if (v != null) specFlag.setBit(bit); else specFlag.resetBit(bit); }
		public String getName() { return name; }
		public void setName(String v) { name = v; mark(0, v); }
		public boolean isSpecifiedName() { return specFlag.isBitOn(0); }
		public void unmarkName() { specFlag.resetBit(0); }
		public int getQty() { return qty; }
		/**
		 * qty is boxed before the null check and so is never null: every setQty call sets bit 1,
		 * even with 0.
		 */
		public void setQty(int v) { qty = v; mark(1, v); }
		public boolean isSpecifiedQty() { return specFlag.isBitOn(1); }
		public void unmarkQty() { specFlag.resetBit(1); }
		public BigDecimal getPrice() { return price; }
		public void setPrice(BigDecimal v) { price = v; mark(2, v); }
		public boolean isSpecifiedPrice() { return specFlag.isBitOn(2); }
		public void unmarkPrice() { specFlag.resetBit(2); }
		public MasterCraftDate getDay() { return day; }
		public void setDay(MasterCraftDate v) { day = v; mark(3, v); }
		public boolean isSpecifiedDay() { return specFlag.isBitOn(3); }
		public void unmarkDay() { specFlag.resetBit(3); }
		public MasterCraftDateTime getStamp() { return stamp; }
		public void setStamp(MasterCraftDateTime v) { stamp = v; mark(4, v); }
		public boolean isSpecifiedStamp() { return specFlag.isBitOn(4); }
		public void unmarkStamp() { specFlag.resetBit(4); }
		public MasterCraftTime getTime() { return time; }
		public void setTime(MasterCraftTime v) { time = v; mark(5, v); }
		public boolean isSpecifiedTime() { return specFlag.isBitOn(5); }
		public void unmarkTime() { specFlag.resetBit(5); }
		public MasterCraftBString getData() { return data; }
		public void setData(MasterCraftBString v) { data = v; mark(6, v); }
		public boolean isSpecifiedData() { return specFlag.isBitOn(6); }
		public void unmarkData() { specFlag.resetBit(6); }
		public MasterCraftVector getTags() { return tags; }
		public void setTags(MasterCraftVector v) { tags = v; mark(7, v); }
		public boolean isSpecifiedTags() { return specFlag.isBitOn(7); }
		public void unmarkTags() { specFlag.resetBit(7); }
		public void unmarkAll() { specFlag.resetAll(); }
	}

	@ClassRule
	public static TemporaryFolder dataDir = new TemporaryFolder();

	@BeforeClass
	public static void dataDir() throws Exception {
		// The config aliases "order" to Order's class name. Both folders are created before
		// setDataDir, with an empty perflog.properties.
		File xml = new File(dataDir.getRoot(), "XMLFiles/XStreamConfig.xml");
		xml.getParentFile().mkdirs();
		Files.write(xml.toPath(), ("<XSTREAMCONFIG><ALIASES><ALIAS NAME=\"order\" CLASS=\""
				+ Order.class.getName() + "\"/></ALIASES></XSTREAMCONFIG>").getBytes("UTF-8"));
		new File(dataDir.getRoot(), "InputFiles").mkdirs();
		new File(dataDir.getRoot(), "InputFiles/perflog.properties").createNewFile();
		ServerContext.setDataDir(dataDir.getRoot().getPath());
	}

	/**
	 * Each call builds new objects with all eight fields set, so comparing against order()
	 * compares values, not the same instances.
	 */
	static Order order() {
		Order o = new Order();
		o.setName("Asha"); o.setQty(3); o.setPrice(new BigDecimal("12.50"));
		o.setDay(new MasterCraftDate("20240229"));
		o.setStamp(new MasterCraftDateTime("20240229235958"));
		o.setTime(new MasterCraftTime("071502"));
		o.setData(new MasterCraftBString(new byte[] { 'a', (byte) 0xC3, (byte) 0xA9, (byte) 0xFF, 0 }, 5));
		MasterCraftVector tags = new MasterCraftVector();
		tags.add("x"); tags.add("y");
		o.setTags(tags);
		return o;
	}

	@Test
	public void extractThenPopulateGivesTheSameValuesWithSpecFlagsSet() {
		Order back = new Order();
		// populateFromXML fills the fields through the setters, which is what turns on all eight
		// bits.
		back.populateFromXML(order().extractToXML());
		assertEquals("Asha", back.getName());
		assertEquals(3, back.getQty());
		// BigDecimal.equals compares scale, so the price must come back as 12.50 with two
		// decimals, not as 12.5.
		assertEquals(new BigDecimal("12.50"), back.getPrice());
		assertEquals("20240229", back.getDay().toString());
		assertEquals("20240229235958", back.getStamp().toString());
		assertEquals("071502", back.getTime().toString());
		assertArrayEquals(order().getData().getByteArray(), back.getData().getByteArray());
		assertEquals(5, back.getData().length());
		assertEquals(order().getTags(), back.getTags());
		assertEquals("{0, 1, 2, 3, 4, 5, 6, 7}", back.specFlag.toString());
	}

	@Test
	public void aliasFromTheConfigFileNamesTheRootElementAndFieldsAreSetThroughSetters() {
		assertTrue(ObjectSerializer.marshal(order()).startsWith("<order>"));
		// Only name and qty appear in the XML, so only bits 0 and 1 are set.
		Order o = (Order) ObjectSerializer.unmarshal("<order><name>Asha</name><qty>3</qty></order>");
		assertEquals("{0, 1}", o.specFlag.toString());
	}

	@Test
	public void objectConverterWritesAndReadsSpecifiedFields() {
		XStream x = new XStream();
		// This lets XStream's type permissions accept every implementation of MasterCraftInterface
		// on read, Order included.
		x.allowTypeHierarchy(MasterCraftInterface.class);
		x.registerConverter(new MasterCraftDateConverter());
		MasterCraftObjectConverter c = new MasterCraftObjectConverter(x.getMapper(), x.getReflectionProvider());
		// The converter declines a primitive, an unrelated interface and Object.
		assertFalse(c.canConvert(int.class) || c.canConvert(Runnable.class) || c.canConvert(Object.class));
		x.registerConverter(c);
		Order o = new Order();
		o.setName("A<&>"); o.setQty(7); o.setDay(new MasterCraftDate("20240101"));
		String xml = x.toXML(o);
		// The price was never set, so the converter writes no element for it. Only specified
		// fields appear in the XML.
		assertFalse(xml, xml.contains("price"));
		Order back = (Order) x.fromXML(xml);
		assertEquals("A<&>", back.getName());
		assertEquals(7, back.getQty());
		assertEquals("20240101", back.getDay().toString());
		assertEquals("{0, 1, 3}", back.specFlag.toString());
	}
}
