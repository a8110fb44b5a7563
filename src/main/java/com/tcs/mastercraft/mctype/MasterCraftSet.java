/*
 * Keeps elements in a TreeSet, ordered by natural ordering or a supplied comparator, and adds
 * wrapper names such as append, exists and delete around the inherited operations. deepcopy
 * rebuilds this set from another one, and copy clones each Serializable element by a serialization
 * round trip through an in-memory buffer. populateFromXML unmarshals XML into a set and then uses
 * deepcopy to take its contents.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Comparator;
import java.util.NavigableSet;
import java.util.SortedSet;
import java.util.TreeSet;

public class MasterCraftSet extends TreeSet implements MasterCraftInterface,
		java.io.Serializable {

	private static final long serialVersionUID = 6743928668003862115L;

	// Constructor

	public MasterCraftSet() {
		super();
	}

	public MasterCraftSet(Comparator comparator) {
		super(comparator);
	}

	@SuppressWarnings("unchecked")
	public MasterCraftSet(Collection c) {
		super(c);
	}

	public MasterCraftSet(SortedSet s) {
		super(s);
	}

	public boolean exists(Object o) {
		return contains(o);
	}

	@SuppressWarnings("unchecked")
	public void append(Object o) {
		add(o);
	}

	public void delete(Object o) {
		remove(o);
	}

	public void clear() {
		super.clear();
	}

	@SuppressWarnings("unchecked")
	public void appendAll(Collection c) {
		super.addAll(c);
	}

	/**
	 * The returned views are backed by this set, so changes through either one show in the other.
	 */
	public NavigableSet subSet(Object fromElement, boolean fromInclusive,
			Object toElement, boolean toInclusive) {
		return super.subSet(fromElement, fromInclusive, toElement, toInclusive);
	}

	public NavigableSet headSet(Object toElement, boolean inclusive) {
		return super.headSet(toElement, inclusive);
	}

	public NavigableSet tailSet(Object fromElement, boolean inclusive) {
		return super.tailSet(fromElement, inclusive);
	}

	public Comparator comparator() {
		return super.comparator();
	}

	/**
	 * On an empty set this throws NoSuchElementException, as TreeSet.first and last do.
	 */
	public Object getFirst() {
		return super.first();
	}

	public Object getLast() {
		return super.last();
	}

	public void deepcopy(Object inst_MasterCraftSet) {
		deepcopy((MasterCraftSet) inst_MasterCraftSet);
	}

	/**
	 * Empties this set, then walks the source's elements in sorted order, appending a serialized
	 * clone of each Serializable one and the same reference for any other.
	 */
	public void deepcopy(MasterCraftSet inst_MasterCraftSet) {
		clear();
		int iSize = inst_MasterCraftSet.size();
		Object iValues[] = inst_MasterCraftSet.toArray();
		Object iValue = null;
		for (int i = 0; i < iSize; ++i) {
			iValue = iValues[i];
			if (iValue instanceof java.io.Serializable) {
				try {
					append(copy(iValue));
				} catch (Exception ex) {
					// The uncloned element is still added before the exception, so earlier
					// elements stay copied and later ones are never added.
					append(iValue);
					throw new MasterCraftException(
							"MCS-06001 :Execution encountered copying MasterCraftSet for Serializable class",
							ex);
				}
			} else {
				append(iValue);
			}
		}
	}

	public String toString() {
		int i;
		StringBuffer retString = new StringBuffer(100);
		// An empty set yields "" rather than brackets; {1, 2} yields "[ 1, 2 ]".
		if (size() > 0) {
			Object[] iValues = this.toArray();
			retString.append("[ ");
			int arraySize = size();
			for (i = 0; i < arraySize; ++i) {
				retString.append(iValues[i].toString());
				retString.append((i != (arraySize - 1) ? ", " : ""));
			}
			retString.append(" ]");
		}
		return retString.toString();
	}

	/**
	 * Returns an independent clone of orig by writing it with ObjectOutputStream and reading it
	 * back; orig and everything it refers to must be serializable.
	 */
	public Object copy(Object orig) {
		Object obj = null;
		ObjectInputStream in = null;
		try {
			// Write the object out to a byte array
			FastByteArrayOutputStream fbos = new FastByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(fbos);
			out.writeObject(orig);
			out.flush();
			out.close();
			in = new ObjectInputStream(fbos.getInputStream());

			// Make an input stream from the byte array and read
			// a copy of the object back in.

			obj = in.readObject();
		} catch (IOException e) {
			ServerContext
					.customInfo(
							MasterCraftConstants.ERROR_LOG,
							" IOException Occured In 'Copy():returns Object'of MasterCraftSet",
							e);
			// Failures are logged and reported as null rather than thrown.
			return null;
		} catch (ClassNotFoundException e) {
			ServerContext
					.customInfo(
							MasterCraftConstants.ERROR_LOG,
							" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftSet",
							e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					throw new MasterCraftException(
							" Unable to Close ObjectInputStream  Object In 'Copy():returns Object'of MasterCraftSet");
				}
			} // if in
		} // finally
		return obj;
	}

	/**
	 * When unmarshal returns an instance other than this one, its elements replace this set's
	 * contents through deepcopy.
	 */
	public void populateFromXML(StringBuffer sbXML) {
		MasterCraftSet obj = (MasterCraftSet) ObjectSerializer.unmarshal(
				sbXML.toString(), this);
		if (obj != this)
			deepcopy(obj);
	}

}
