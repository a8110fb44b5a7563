/*
 * Lets XStream write a MasterCraftDateTime as its 14-digit toString text and read it back through
 * the string constructor, so a round trip keeps whole seconds only.
 */
package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class MasterCraftDateTimeConverter implements Converter{

	public void marshal(Object value, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		MasterCraftDateTime mcdate = (MasterCraftDateTime) value;
		writer.setValue(mcdate.toString());
	}

	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		return new MasterCraftDateTime(reader.getValue());
	}

	public boolean canConvert(@SuppressWarnings("rawtypes") Class clazz) {
		// Matches the exact class only, not subclasses.
		return clazz == MasterCraftDateTime.class;
	}

}
