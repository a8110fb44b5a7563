/*
 * XStream converter that writes BigDecimal values as plain decimal text and reads them back
 * through the BigDecimal string constructor, matching only the exact BigDecimal class.
 */
package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.math.BigDecimal;

public class BigDecimalConverter implements Converter {

	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
		BigDecimal bdVal = (BigDecimal) value;
		String val = bdVal.toPlainString();

		// toPlainString avoids exponent form, and a value with no point gains ".0", so 1E+3 is
		// written "1000.0".
		if (val.indexOf(".") == -1) {
			val = val + ".0";
		}

		writer.setValue(val);
	}

	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		return new BigDecimal(reader.getValue());
	}

	public boolean canConvert(Class clazz) {
		return (clazz == BigDecimal.class);
	}
}
