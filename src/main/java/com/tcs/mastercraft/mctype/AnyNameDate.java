package com.tcs.mastercraft.mctype;

import java.io.Serializable;

/**
 * This class inherits from its super class AnyNameAnyType
 */

public class AnyNameDate extends AnyNameAnyType implements Serializable
{
	private static final long	serialVersionUID	= -8907135766659693481L;

	/**
	 * Constructor in designed to setup code defaults.
	 */
	public AnyNameDate()
	{
		super();
		// decimalPlaces stays 0 from the base constructor; only type and size are set here.
		type = "Date";
		size = 14;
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
		// The base copy takes all four fields from any AnyNameAnyType, so the result keeps "Date"
		// only if the source had it.
		super.deepcopy(obj);
		if (obj instanceof AnyNameDate)
		{
			AnyNameDate c = (AnyNameDate) obj;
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
		toSB.append("\nClass AnyNameDate : ");
		toSB.append("\nBase Class AnyNameAnyType :: \n");
		toSB.append(super.toString());
		toSB.append("\nEND OF AnyNameDate \n\n");
		return toSB.toString();
	}
}
