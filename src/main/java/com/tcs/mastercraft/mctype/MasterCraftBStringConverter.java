/*
 * Lets XStream store a MasterCraftBString as the Base64 text of its content bytes and rebuild it
 * from that text.
 */
package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class MasterCraftBStringConverter implements Converter {

	public void marshal(Object value, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		// Encodes the first actualSize bytes as Base64 text, so bytes left past them by deepcopy
		// are not written.
		MasterCraftBString mcbs = (MasterCraftBString) value;
		String xmlString = String.valueOf(Base64Coder.encode(java.util.Arrays.copyOf(mcbs
				.getByteArray(), mcbs.length())));
		writer.setValue(xmlString);
	}

	/**
	 * The decoded bytes go in through setByteArray, so actualSize equals their count, and
	 * charArray stays the one-element array from the no-argument constructor.
	 */
	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		byte[] arrByte = null;

		arrByte = Base64Coder.decode(reader.getValue());
		MasterCraftBString mbStr = new MasterCraftBString();
		mbStr.setByteArray(arrByte);
		return mbStr;
	}

	public boolean canConvert(Class clazz) {
		// Matches the exact class only, so this converter does not handle subclasses.
		return clazz == MasterCraftBString.class;
	}
}
