package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

public class MCPureJavaReflectionProvider extends PureJavaReflectionProvider {

	/**
	 * XStream calls this when filling fields. Any exception from GetterSetter is logged under code
	 * 52 before the base class writes the field.
	 */
	public void writeField(Object object, String fieldName, Object value,
			Class definedIn) {
		try {
			GetterSetter.set(object, fieldName, value);

		} catch (Exception e) {
			// Fall back to plain reflection when no setter could be used
			ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, e, "Exception found in writeField.");
			super.writeField(object, fieldName, value, definedIn);
		}

	}
}
