package com.tcs.mastercraft.mctype;

import java.io.Serializable;

/**
 * This class inherits from its super class AnyNameAnyType
 */

public class AnyNameString32 extends AnyNameAnyType implements Serializable
{
	private static final long	serialVersionUID	= 6131897359094958423L;

	/**
	 * Constructor in designed to setup code defaults.
	 */
	public AnyNameString32()
	{
		super();
		// Only the default size, 32, sets this class apart from the other Varchar descriptors.
		// decimalPlaces stays 0.
		type = "Varchar";
		size = 32;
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
		// The base copy takes every field from any AnyNameAnyType, so a source of another length
		// or type overwrites these defaults.
		super.deepcopy(obj);
		if (obj instanceof AnyNameString32)
		{
			AnyNameString32 c = (AnyNameString32) obj;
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
		toSB.append("\nClass AnyNameString32 : ");
		toSB.append("\nBase Class AnyNameAnyType ::\n");
		toSB.append(super.toString());
		toSB.append("\nEND OF AnyNameString32 \n\n");
		return toSB.toString();
	}
}
