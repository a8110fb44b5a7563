package com.tcs.mastercraft.mctype;

import java.io.Serializable;

/**
 * This class inherits from its super class AnyNameAnyType
 */

public class AnyNameString128 extends AnyNameAnyType implements Serializable
{
	private static final long	serialVersionUID	= -3438899200848900485L;

	/**
	 * Constructor in designed to setup code defaults.
	 */
	public AnyNameString128()
	{
		super();
		// The Varchar subclasses differ only in this default size. Here it is 128, and
		// decimalPlaces stays 0.
		type = "Varchar";
		size = 128;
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
		// The base copy takes every field from any AnyNameAnyType, so a shorter or non-Varchar
		// source overwrites this size and type.
		super.deepcopy(obj);
		if (obj instanceof AnyNameString128)
		{
			AnyNameString128 c = (AnyNameString128) obj;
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
		toSB.append("\nClass AnyNameString128 : ");
		toSB.append("\nBase Class AnyNameAnyType ::\n");
		toSB.append(super.toString());
		toSB.append("\nEND OF AnyNameString128 \n\n");
		return toSB.toString();
	}
}
