package com.tcs.mastercraft.mctype;

/**
 * This class provides meta information regarding a database type.
 */
public class AnyNameAnyType extends MasterCraftSerializableObject
{
	private static final long	serialVersionUID	= -5490809919496260655L;

	public String				label;
	/**
	 * size and decimalPlaces start at 0 here; subclasses set their own values after super().
	 */
	public int				size;
	public int				decimalPlaces;
	public String				type;


	/**
	 * Constructor in designed to setup code defaults.
	 */
	public AnyNameAnyType()
	{
		// Empty strings rather than null are the defaults, so a new descriptor never prints or
		// returns a null label or type unless a setter or deepcopy stores one.
		label = "";
		type = "";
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
		// A null or unrelated argument fails this test, so the call leaves this object unchanged
		// instead of throwing.
		if (obj instanceof AnyNameAnyType)
		{
			AnyNameAnyType c = (AnyNameAnyType) obj;
			// Strings are immutable, so sharing these references behaves like a copy. Every field
			// comes from the source, so a subclass's constructor defaults are replaced too.
			label = c.label;
			size = c.size;
			decimalPlaces = c.decimalPlaces;
			type = c.type;
		}
	}

	/**
	 * The method is a setter method of the class.
	 * 
	 * @param iLabel
	 *            parameter is of type String.
	 */
	public void setLabel(String iLabel)
	{
		label = iLabel;
	}

	/**
	 * The method is a getter method of the class.
	 * 
	 * @return type of this method is String.
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * The method is a setter method of the class.
	 * 
	 * @param newSize
	 *            parameter is of type int.
	 */
	public void setSize(int newSize)
	{
		size = newSize;
	}

	/**
	 * The method is a getter method of the class.
	 * 
	 * @return type of this method is int.
	 */
	public int getSize()
	{
		return ( size);
	}

	/**
	 * The method is a setter method of the class.
	 * 
	 * @param newDecimalPlaces
	 *            parameter is of type int.
	 */
	public void setDecimalPlaces(int newDecimalPlaces)
	{
		decimalPlaces = newDecimalPlaces;
	}

	/**
	 * The method is a getter method of the class.
	 * 
	 * @return type of this method is int.
	 */
	public int getDecimalPlaces()
	{
		return ( decimalPlaces);
	}

	/**
	 * The method is a setter method of the class.
	 * 
	 * @param iType
	 *            parameter is of type String.
	 */
	public void setType(String iType)
	{
		type = iType;
	}

	/**
	 * The method is a getter method of the class.
	 * 
	 * @return type of this method is String.
	 */
	public String getType()
	{
		return ( type);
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
		toSB.append("\nClass AnyNameAnyType : ");
		toSB.append("\nlabel = " + label + " (StringBuffer) ");
		toSB.append("\nsize = " + size + " (int) ");
		toSB.append("\ndecimalPlaces = " + decimalPlaces + " (int) ");
		toSB.append("\ntype = " + type + " (StringBuffer) ");
		toSB.append("\nEND OF AnyNameAnyType \n\n");
		return toSB.toString();
	}
}
