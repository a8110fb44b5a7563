package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This class is Serializable version of ArrayList
 */

public class MasterCraftList extends ArrayList implements
		MasterCraftInterface, Serializable {

	/**
	 * Fixed so that lists serialized by one build can still be read after the class is recompiled.
	 */
	private static final long serialVersionUID = 5179500919606270652L;

	/**
	 * Constructs an empty list.
	 */
	public MasterCraftList() {

		super();
	}

	/**
	 * Constructs an empty list with the specified initial capacity.
	 * 
	 * @param initialCapacity the initial capacity of the list.
	 * @exception IllegalArgumentException if the specified initial  capacity is negative
	 */

	public MasterCraftList(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * Constructs a list containing the elements of the specified
	 * collection, in the order they are returned by the collection's iterator.
	 * 
	 * @param c the collection whose elements are placed into this list.
	 * @exception NullPointerException if the specified collection is null
	 */

	public MasterCraftList(Collection c) {
		super(c);
	}

	/**
	 * Returns true if this list contains no elements.
	 * 
	 * @return isEmpty .
	 */

	public boolean isListEmpty() {

		return isEmpty();
	}

	/**
	 * Returns true if this list contains the specified element.
	 * 
	 * @return contains.
	 */
	public boolean exists(Object o) {

		return contains(o);
	}

	/**
	 * Returns -1 when the element is absent.
	 */
	public int getIndex(Object o) {

		return indexOf(o);
	}

	/**
	 * Returns the index of the last occurrence of the specified element
	 * in this list, or -1 if this list does not contain the element. More formally, returns the highest index i such that
	 * (o==null ? get(i)==null : o.equals(get(i))), or -1 if there is no such index.
	 * 
	 * @return lastIndexOf
	 */

	@Override
	public int lastIndexOf(Object o) {

		return super.lastIndexOf(o);
	}

	/**
	 *  Returns an array containing all of the elements in this list in proper sequence.
	 * 
	 * @return toArray.
	 */

	public Object[] getAsArray() {

		return toArray();
	}

	/**
	 *  Returns the element at the specified position in this list.
	 * 
	 * @return get.
	 */
	public Object getValue(int index) {
		return get(index);
	}

	/**
	 *  Replaces the element at the specified position in this list with the specified element.
	 *  method to return the previous element.
	 * 
	 * @param element the new element.
	 * @return set.
	 */

	public Object updateValue(int index, Object element) {
		return set(index, element);
	}

	/**
	 * Appends the specified element to the end of this list .
	 */
	public void append(Object o) {

		add(o);
	}

	public void insert(int index, Object element) {
		add(index, element);
	}

	public void deleteValueAt(int index) {
		// remove(int) removes by position. deleteValue takes an Object, so an Integer passed there
		// is removed by equality, not by index.
		remove(index);
	}

	public void deleteValue(Object o) {
		remove(o);
	}

	public void clearMasterCraftList() {
		clear();
	}

	public void appendArrayList(Object inst_MasterCraftList) {
		// The argument must be a MasterCraftList, otherwise a ClassCastException is thrown. Its
		// elements are shared, not copied.
		addAll((MasterCraftList) inst_MasterCraftList);

	}

	public void insertArrayList(int index, Object inst_MasterCraftList) {
		// index must be between 0 and size() inclusive.
		addAll(index, (MasterCraftList) inst_MasterCraftList);

	}
	/**
	 *  Removes from this list all of the elements whose index is between fromIndex, inclusive, and toIndex, exclusive.
	 */
	@Override
	public void removeRange(int fromIndex, int toIndex) {
		// ArrayList declares this protected; overriding it here makes it public.
		super.removeRange(fromIndex, toIndex);
	}

	public MasterCraftList subArrayList(int fromIndex, int toIndex) {
		// The sublist view is copied into a new list, so later structural changes to either list
		// do not affect the other. The elements are still shared.
		return new MasterCraftList(subList(fromIndex, toIndex));
	}

	/**
	 * method to copy the given list into this MasterCraft list.
	 */
	@Override
	public void deepcopy(Object inst_MasterCraftList) {

		// The cast picks the MasterCraftList overload; without it this call would pick itself
		// again and recurse without end.
		deepcopy((MasterCraftList) inst_MasterCraftList);
	}

	/**
	 * method to copy the list into the MasterCraft list return type is void.
	 */
	public void deepcopy(MasterCraftList inst_MasterCraftList) {

		// The source must be a different list: the clear runs first, so passing this list would
		// leave it empty.
		clear();

		// The size is read once, so the loop runs exactly that many times.
		int iSize = inst_MasterCraftList.size();

		for (int i = 0; i < iSize; i++) {

			Object iValue = inst_MasterCraftList.getValue(i);

			// Only Serializable elements are copied through serialization; all others are appended
			// as the same shared reference.
			if (iValue instanceof Serializable) {
				try {
					// copy throws when serialization fails, so such an element reaches the catch.
					append(copy(iValue));
				} catch (Exception ex) {
					// The original element is kept before the throw, so the list holds the
					// elements handled so far plus this shared one, and no later elements.
					append(iValue);
					throw new MasterCraftException(
							"MCS-06001 :Execution encountered copying MasterCraftList for Serializable class",
							ex);
				}

			} else {
				append(iValue);
			}
		}

	}

	/**
	 * All objects have the toString method to convert the list.
	 */

	@Override
	public String toString() {

		StringBuffer retString = new StringBuffer(100);

		// An empty list renders as an empty string. For example, [1, 2] renders as "[ 1, 2 ]".
		if (size() > 0) {
			retString.append("[ ");
			int arraySize = size();

			for (int i = 0; i < arraySize; i++) {
				retString.append(get(i));
				retString.append((i != (arraySize - 1)) ? ", " : "");
			}
			retString.append(" ]");
		}

		return retString.toString();

	}

	/**
	 * Deep copies the given object by serializing and deserializing it.
	 * Throws MasterCraftException if the copy fails.
	 */
	public Object copy(Object orig) {

		Object obj = null;
		ObjectInputStream in = null;
		// Write the object out to a byte array
		try {
			FastByteArrayOutputStream fbos = new FastByteArrayOutputStream();
			// The stream is flushed and closed before reading, so the buffer holds the whole
			// serialized object.
			ObjectOutputStream out = new ObjectOutputStream(fbos);
			out.writeObject(orig);
			out.flush();
			out.close();

			// Retrieve an input stream from the byte array and read
			// a copy of the object back in.
			in = new ObjectInputStream(fbos.getInputStream());
			// The object read back is a separate graph, equal in content to orig.
			obj = in.readObject();
		} catch (IOException e) {
			ServerContext.customInfo(
					MasterCraftConstants.ERROR_LOG,
							" IOException Occured In 'Copy():returns Object'of MasterCraftList"
									, e);
			throw new MasterCraftException(" IOException Occured In 'Copy():returns Object'of MasterCraftList", e);
		} catch (ClassNotFoundException e) {
			ServerContext.customInfo(
					MasterCraftConstants.ERROR_LOG,
							" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftList"
									, e);
			throw new MasterCraftException(" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftList", e);
		} finally {
			// in is null if the failure happened before the input stream was created.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					throw new MasterCraftException(
							" Unable to Close ObjectInputStream  Object In 'Copy():returns Object'of MasterCraftList");
				}

			}
		}

		return obj;
	}

	/**
	 * Populate the MasterCraft list.
	 */

	public void populateFromXML(StringBuffer sbXML) {
		MasterCraftList obj = (MasterCraftList) ObjectSerializer.unmarshal(
				sbXML.toString(), this);
		// When unmarshal hands back a different instance, its contents are copied into this list;
		// when it filled this list in place, there is nothing to copy.
		if (obj != this) {
			this.deepcopy(obj);
		}
	}

}
