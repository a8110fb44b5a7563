package com.tcs.mastercraft.mctype;

import java.io.Serializable;

/**
 * This class inherits from its super class AnyNameAnyType.
 */
public class AnyNameNumber extends AnyNameAnyType implements Serializable
{
	private static final long	serialVersionUID	= 7882335605247744530L;

	/**
	 * Constructor in designed to setup code defaults.
	 */
	public AnyNameNumber()
	{
		super();
		type = "Number";
		size = 17;
		// These are defaults only. The setters can change size or decimalPlaces later, and nothing
		// checks one against the other.
		decimalPlaces = 5;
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
		// The base copy takes all four fields from any AnyNameAnyType, so copying a Varchar
		// descriptor replaces "Number", 17 and 5.
		super.deepcopy(obj);
		if (obj instanceof AnyNameNumber)
		{
			AnyNameNumber c = (AnyNameNumber) obj;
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
		toSB.append("\nClass AnyNameNumber : ");
		toSB.append("\nBase Class AnyNameAnyType ::\n");
		toSB.append(super.toString());
		toSB.append("\nEND OF AnyNameNumber \n\n");
		return toSB.toString();
	}
}
