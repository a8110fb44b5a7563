package com.tcs.mastercraft.mctype;

/**
 * This class inherits from its super class AnyNameAnyType.
 */
public class AnyNameBinary extends AnyNameAnyType
{
	private static final long	serialVersionUID	= 1L;

	/**
	 * Constructor in designed to setup code defaults.
	 */
	public AnyNameBinary()
	{
		super();
		type = "BLOB";
		// 1024 * 1024 = 1,048,576 bytes.
		size = 1024*1024; // 1MB in bytes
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
		// The base copy accepts any AnyNameAnyType, so copying from a Date descriptor replaces
		// "BLOB" and this size with that source's values.
		super.deepcopy(obj);
		if (obj instanceof AnyNameBinary)
		{
			AnyNameBinary c = (AnyNameBinary) obj;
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
		toSB.append("\nClass AnyNameBinary : ");
		toSB.append("\nBase Class AnyNameAnyType :: \n");
		toSB.append(super.toString());
		toSB.append("\nEND OF AnyNameBinary \n\n");
		return toSB.toString();
	}
}
