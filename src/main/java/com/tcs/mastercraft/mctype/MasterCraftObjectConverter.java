package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.reflection.ReflectionConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.mapper.Mapper;

/**
 * XStream converter for classes whose topmost superclass below Object is MasterCraftObject.
 */

public class MasterCraftObjectConverter extends ReflectionConverter
{
    private static long CLASS_IDENTIFIER;

	public MasterCraftObjectConverter(Mapper mapper,
			ReflectionProvider reflectionProvider) {

		super(mapper, reflectionProvider);

	}

	

	/**
	 * Returns true if the topmost superclass of the given class, below Object,
	 * is MasterCraftObject.
	 * 
	 * @return canConvert
	 */
	@Override
	public boolean canConvert(Class clazz) {
		// Example: for C extends B, where B extends MasterCraftObject, the topmost class is
		// MasterCraftObject, so the result is true. MasterCraftObject itself also gives true.
		return getSuperClass(clazz) == MasterCraftObject.class;
	}

	/**
	 * Returns the topmost superclass of the given class, below Object.
	 * @return returns the Super Class 
	 * @param clazz
	 */
	private Class getSuperClass(Class clazz) {

		// Climbs one level per call until the parent is Object, or there is none (Object itself,
		// a primitive type or an interface).
		if (clazz.getSuperclass() == null || clazz.getSuperclass() == Object.class)
			return clazz;
		return getSuperClass(clazz.getSuperclass());

	}
  
	/**
	 * This method is used to perform the Marshal of MasterCraft objects by marshalling the
	 * object's fields.
	 * 
	 * @param object
	 * @param writer
	 * @param context
	 * 
	 */
	@Override
	public void marshal(final Object object, final HierarchicalStreamWriter writer,
			final MarshallingContext context) {

		if (object instanceof MasterCraftObject) {
			// Every MasterCraftObject that reaches here must also be a
			// MasterCraftSerializableObject, or this cast throws ClassCastException.
			MasterCraftSerializableObject obj = (MasterCraftSerializableObject) object;
			obj.marshalFields(writer, context);

		} else {
			super.marshal(object, writer, context);
		}
	}

	/**
	 * This method performs the UnMarshal of MasterCraft Objects by unmarshalling their fields into the object.
	 * 
	 * @param reader
	 * @param context
	 *           creates an instance of the required type if there is no current object
	 * @return Object
	 * 
	 */
	@Override
	public Object unmarshal(final HierarchicalStreamReader reader,
			final UnmarshallingContext context) {
		long METHOD_IDENTIFIER=0;
		
		Class<?> clazz = context.getRequiredType();

		// A non-null current object is filled in place; otherwise a new instance is built.
		Object obj = context.currentObject();

		if (obj == null) {
			try {
				// Needs an accessible no-arg constructor. On failure only a log entry is made, obj
				// stays null, and the reflective path below is used.
				obj = clazz.newInstance();
					} catch (InstantiationException e) {
						ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,
								MasterCraftConstants.ERROR_LOG,
										new StringBuilder(" Error encountered, InstantiationException "
												));
					}catch (IllegalAccessException e) {
						ServerContext.customInfo(CLASS_IDENTIFIER,METHOD_IDENTIFIER,
						MasterCraftConstants.ERROR_LOG,
								new StringBuilder(" Error encountered, IllegalAccessException "
								));
					}
			}

		if (obj instanceof MasterCraftObject) {
			MasterCraftSerializableObject mcobj = (MasterCraftSerializableObject) obj;
			mcobj.unmarshalFields(reader, context);
			return mcobj;
		}
		// Reached only when no MasterCraftObject instance could be obtained.
		return super.unmarshal(reader, context);
	}
}
