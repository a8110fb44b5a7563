package com.tcs.mastercraft.mctype;

import java.io.Serializable;

/**
 * This class inherits from its super class AnyNameAnyType
 */

public class AnyNameString16 extends AnyNameAnyType implements Serializable
{
	private static final long	serialVersionUID	= 701370246180597960L;

	/**
	 * Constructor in designed to setup code defaults.
	 */
	public AnyNameString16()
	{
		super();
		// Only the default size, 16, sets this class apart from the other Varchar descriptors.
		// decimalPlaces stays 0.
		type = "Varchar";
		size = 16;
	}

	/**
	 * This method copies all of the non-transient fields from the parameter
	 * object into this object. This is a deep copy.
	 * 
	 * @param obj
	 *            the object to copy from; objects of other types are ignored.
	 */
	public void deepcopy(Object obj)
	{
		// The base copy takes every field from any AnyNameAnyType, so a longer or non-Varchar
		// source overwrites these defaults.
		super.deepcopy(obj);
		if (obj instanceof AnyNameString16)
		{
			AnyNameString16 c = (AnyNameString16) obj;
		}
	}

	/**
	 * The method helps in to represent all the values of this object in
	 * String format.
	 * 
	 * @return type of this method is String.
	 */
	public String toString()
	{
		StringBuilder toSB = new StringBuilder();
		toSB.append("\nClass AnyNameString16 : ");
		toSB.append("\nBase Class AnyNameAnyType ::\n");
		toSB.append(super.toString());
		toSB.append("\nEND OF AnyNameString16 \n\n");
		return toSB.toString();
	}

}
