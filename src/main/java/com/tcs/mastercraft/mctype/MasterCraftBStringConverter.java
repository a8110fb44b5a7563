package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class MasterCraftBStringConverter implements Converter {

	public void marshal(Object value, HierarchicalStreamWriter writer,
			MarshallingContext context) {
		// Encodes the whole byte array as Base64 text, including any bytes past actualSize.
		MasterCraftBString mcbs = (MasterCraftBString) value;
		String xmlString = String.valueOf(Base64Coder.encode(mcbs
				.getByteArray()));
		writer.setValue(xmlString);
	}

	public Object unmarshal(HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		byte[] arrByte = null;

		arrByte = Base64Coder.decode(reader.getValue());
		MasterCraftBString mbStr = new MasterCraftBString();
		mbStr.setByteArray(arrByte);
		mbStr.setActualSize(arrByte.length);
		return mbStr;
	}

	public boolean canConvert(Class clazz) {
		// Exact class match, so subclasses are not handled by this converter.
		return clazz == MasterCraftBString.class;
	}
}
