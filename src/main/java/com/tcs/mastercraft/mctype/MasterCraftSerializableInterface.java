package com.tcs.mastercraft.mctype;

import java.io.Serializable;

/**
 * This interface provides the method headers for all the mastercraft objects
 * which are going to be serializable.
 *
 */
public interface MasterCraftSerializableInterface extends Serializable
{
	/**
	 * Populates the object from the given XML String
	 * @param sbXML
	 */
	public void populateFromXML(StringBuffer sbXML);
	
	/**
	 * Returns XML which contains all the fields of the object
	 * @return StringBuffer
	 */
	public StringBuffer extractToXML();	
}
