package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 * Stores a MasterCraftTime in XML as its "HHmmss" text.
 */
public class MasterCraftTimeConverter implements Converter {
	//Marshal the MC Time to XML
	public void marshal(Object value, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		MasterCraftTime mcTime = (MasterCraftTime) value;
		writer.setValue(mcTime.toString());
	}
	//UnMarshal the MC Time from XML
	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		// Text that is not six leading digits throws from the String constructor.
		return new MasterCraftTime(reader.getValue());
	}
	//Checks whether this converter handles the given class
	@SuppressWarnings("rawtypes")
	public boolean canConvert(Class clazz) {
		// Only the exact class matches. Subclasses are not handled by this converter.
		return clazz == MasterCraftTime.class;
	}

}
