/*
 * Converts objects to and from XML with one shared XStream instance. Each public method calls init
 * while the static field is null; init reads alias settings from XStreamConfig.xml under the
 * server data directory, registers the MasterCraft converters and aliases, and only then stores
 * the instance.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.File;
import java.util.ArrayList;

/**
 * Serializes a given java object to an XML String using XStream.
 *
 */
public class ObjectSerializer {
	/**
	 * Volatile, so a thread that reads a non-null value also sees the configuration that was done
	 * before it was stored.
	 */
	private static volatile XStream xstream = null;

	public static String marshal(Object obj) {
		if(xstream == null) {
			init();
		}
		return xstream.toXML(obj);
	}
	
	public static Object unmarshal(String serializedObj) {
		if(xstream == null) {
			init();
		}
		return xstream.fromXML(serializedObj);
	}
	
	/**
	 * XStream fills the given root object from the XML instead of creating a new one.
	 */
	public static Object unmarshal(String serializedObj, Object obj) {
		if(xstream == null) {
			init();
		}
		return xstream.fromXML(serializedObj, obj);
	}

	private static void init() {
		XStreamConfiguration config = XStreamConfigurationReader.parseConfig(ServerContext.getDataDir() + File.separator + "XMLFiles" + File.separator + "XStreamConfig.xml");
		// Configured locally and published last, so no other thread sees it half set up.
		XStream xstream = new XStream(new MCPureJavaReflectionProvider(), new XppDriver());
		xstream.allowTypeHierarchy(MasterCraftInterface.class);
		xstream.registerConverter(new MasterCraftDateConverter());
		xstream.registerConverter(new MasterCraftDateTimeConverter());
		xstream.registerConverter(new MasterCraftTimeConverter());
		xstream.registerConverter(new MasterCraftBStringConverter());
		xstream.registerConverter(new BigDecimalConverter());
		// Created after the XStream because it takes that instance's mapper.
		xstream.registerConverter(new MasterCraftVectorConverter(xstream.getMapper()));
		
		xstream.alias("MasterCraftVector", com.tcs.mastercraft.mctype.MasterCraftVector.class);
		xstream.alias("MasterCraftDate", com.tcs.mastercraft.mctype.MasterCraftDate.class);
		xstream.alias("MasterCraftDateTime", com.tcs.mastercraft.mctype.MasterCraftDateTime.class);
		xstream.alias("MasterCraftTime", com.tcs.mastercraft.mctype.MasterCraftTime.class);
		
		// With no config, only the four aliases above are registered.
		if(config != null) {
			ArrayList<XStreamAlias> aliases = config.getAliasList();
			for(XStreamAlias alias : aliases) {
				try {
					xstream.alias(alias.getAlias(), Class.forName(alias.getClassName()));
				} catch (ClassNotFoundException e) {
					// An unknown class name ends init before the field is set, so the next call
					// runs init again.
					throw new MasterCraftException("Class not found:" + alias.getClassName());
				}
			}
		}
		ObjectSerializer.xstream = xstream;
	}
}
