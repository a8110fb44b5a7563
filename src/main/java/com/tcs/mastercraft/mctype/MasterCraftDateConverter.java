/*
 * Lets XStream write a MasterCraftDate as its toString text and rebuild it through the String
 * constructor, so a value survives the round trip only if that constructor reads the form toString
 * writes.
 */
package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class MasterCraftDateConverter implements Converter {

	public void marshal(Object value, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		MasterCraftDate mcdate = (MasterCraftDate) value;
		writer.setValue(mcdate.toString());
	}

	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		return new MasterCraftDate(reader.getValue());
	}

	public boolean canConvert(Class clazz) {
		// Uses ==, so subclasses of MasterCraftDate are not claimed.
		return clazz == MasterCraftDate.class;
	}
}
