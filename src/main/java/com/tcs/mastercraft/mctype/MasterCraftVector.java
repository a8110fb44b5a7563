package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Serializable Vector of the MasterCraft types. MessageArray and WarningArray build on it.
 */
public class MasterCraftVector extends Vector implements MasterCraftInterface,
		Serializable {

	private static final long serialVersionUID = -2271365810495413542L;

	/**
	 * Class name of the elements, as given to the String constructor; null otherwise.
	 */
	private String elementType;

	public MasterCraftVector() {
		super();
	}

	public MasterCraftVector(int initialCapacity) {
		super(initialCapacity);
	}

	public MasterCraftVector(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}

	public MasterCraftVector(String elementType) {
		super();
		this.elementType = elementType;
	}

	/**
	 * A position outside the vector answers null instead of throwing, so callers can look at the
	 * neighbours of the first and last element.
	 */
	@Override
	public synchronized Object elementAt(int index) {
		if (index < 0 || index >= elementCount) {
			return null;
		}
		return super.elementAt(index);
	}

	public void append(Object o) {
		addElement(o);
	}

	public void clearVector() {
		removeAllElements();
	}

	public int nElem() {
		return size();
	}

	/**
	 * Replaces the elements of this vector with copies of the given vector's elements.
	 * Serializable elements are copied through serialization; others are shared. The source must
	 * be a different vector: the clear runs first.
	 */
	@Override
	public void deepcopy(Object inst_MasterCraftVector) {
		MasterCraftVector source = (MasterCraftVector) inst_MasterCraftVector;
		clearVector();
		int iSize = source.size();
		for (int i = 0; i < iSize; i++) {
			Object iValue = source.get(i);
			if (iValue instanceof Serializable) {
				try {
					FastByteArrayOutputStream fbos = new FastByteArrayOutputStream();
					ObjectOutputStream out = new ObjectOutputStream(fbos);
					out.writeObject(iValue);
					out.close();
					ObjectInputStream in = new ObjectInputStream(fbos.getInputStream());
					append(in.readObject());
					in.close();
				} catch (IOException e) {
					throw new MasterCraftException(
							"MCS-06001 :Execution encountered copying MasterCraftVector for Serializable class",
							e);
				} catch (ClassNotFoundException e) {
					throw new MasterCraftException(
							"MCS-06001 :Execution encountered copying MasterCraftVector for Serializable class",
							e);
				}
			} else {
				append(iValue);
			}
		}
	}
}
