package com.tcs.mastercraft.mctype;

import com.thoughtworks.xstream.converters.collections.CollectionConverter;
import com.thoughtworks.xstream.mapper.Mapper;

/**
 * Writes a MasterCraftVector as the list of its elements and reads it back into a new
 * MasterCraftVector. This is an exact class match, so subclasses such as MessageArray keep their
 * own fields through the default converters.
 */
public class MasterCraftVectorConverter extends CollectionConverter {

	public MasterCraftVectorConverter(Mapper mapper) {
		super(mapper, MasterCraftVector.class);
	}
}
