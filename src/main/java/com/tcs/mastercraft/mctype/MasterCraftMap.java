package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MasterCraftMap extends HashMap implements MasterCraftInterface,
		Serializable {

	private static final long serialVersionUID = 4264562170422048579L;

	/**
	 * Constructs an empty HashMap with the specified initial capacity and load factor .
	 * 
	 * @param initialCapacity sets the  initialCapacity parameter .
	 * @param loadFactor sets the  loadFactor  parameter.
	 */
	public MasterCraftMap(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
		
	}

	/**
	 * Constructs an empty HashMap  with the specified initial capacity  and the default load factor.
	 * 
	 * @param initialCapacity sets the  initialCapacity parameter .
	 * @exception IllegalArgumentException if the specified initial  capacity is negative.
	 */

	public MasterCraftMap(int initialCapacity) {
		super(initialCapacity);
		
	}

	/**
	 * Constructs an empty HashMap with the default initial capacity and the default load factor.
	 */
	public MasterCraftMap() {
		super();
		
	}

	/**
	 * Constructs a new map with deep copies of the mappings of the specified map.
	 * 
	 * @param iMCMap
	 *            the MasterCraft HashMap to copy.
	 */

	public MasterCraftMap(MasterCraftMap iMCMap) {

		// super copies the mappings by reference. deepcopy then clears them and adds each key
		// again with a serialized copy of its value.
		super(iMCMap);
		this.deepcopy(iMCMap);
	}

	/**
	 * Returns the value to which the specified key is mapped.
	 * 
	 * @return get.
	 */

	public Object getValue(Object key) {
		return get(key);

	}

	public boolean keyExists(Object key) {

		return containsKey(key);
	}

	/**
	 * Associates the specified value with the specified key in this map.
	 * 
	 * @param key
	 *            sets the key parameter.
	 * @param value
	 *            sets the value parameter.
	 */

	public void add(Object key, Object value) {
		put(key, value);
	}

	public void addMap(Object inst_MasterCraftMap) {
		// This overload takes an Object and needs a MasterCraftMap; an argument whose static type
		// is Map picks the overload below.
		putAll((MasterCraftMap) inst_MasterCraftMap);
	}

	public void addMap(Map inst_Map) {
		putAll(inst_Map);
	}

	public void delete(Object key) {
		remove(key);
	}

	public void clearHashMap() {
		clear();
	}

	public boolean valueExists(Object value) {

		return containsValue(value);
	}

	/**
	 * method to loads the map into the MasterCraft map.
	 */
	@Override
	public void deepcopy(Object inst_MasterCraftMap) {

		// The cast picks the MasterCraftMap overload; without it this call would recurse without
		// end.
		deepcopy((MasterCraftMap) inst_MasterCraftMap);
	}

	/**
	 * method to copy the various maps into the MasterCraft map return type is
	 * void.
	 */

	public void deepcopy(MasterCraftMap inst_MasterCraftMap) {

		// The source must be a different map: after this clear, passing this map would leave it
		// empty.
		clear();
		int i;
		Object iValue;
		// The keys are taken as an array, so adding entries to this map does not disturb the
		// source iteration.
		Object[] iKeys = inst_MasterCraftMap.keySet().toArray();
		int iSize = inst_MasterCraftMap.size();

		for (i = 0; i < iSize; i++) {

			iValue = inst_MasterCraftMap.getValue(iKeys[i]);

			if (iValue instanceof Serializable) {

				try {
					// A failed serialization makes copy throw; the key then keeps its original
					// value and the failure is thrown on.
					add(iKeys[i], copy(iValue));
				} catch (Exception ex) {
					add(iKeys[i], iValue);
					throw new MasterCraftException(
							"MCS-06001 :Execution encountered copying MasterCraftMap for Serializable class",
							ex);
				}

			} else {
				add(iKeys[i], iValue);
			}
		}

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
			ObjectOutputStream out = new ObjectOutputStream(fbos);
			out.writeObject(orig);
			out.flush();
			out.close();

			// Retrieve an input stream from the byte array and read
			// a copy of the object back in.
			in = new ObjectInputStream(fbos.getInputStream());
			obj = in.readObject();
		} catch (IOException e) {
			ServerContext.customInfo(
					MasterCraftConstants.ERROR_LOG,
							" IOException Occured In 'Copy():returns Object'of MasterCraftVector",e);
			// The finally block still runs before this is thrown.
			throw new MasterCraftException(" IOException Occured In 'Copy():returns Object'of MasterCraftMap", e);
		} catch (ClassNotFoundException e) {
			ServerContext.customInfo(
					MasterCraftConstants.ERROR_LOG,
							" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftVector",e);
			throw new MasterCraftException(" ClassNotFoundException Occured In 'Copy():returns Object'of MasterCraftMap", e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					throw new MasterCraftException(
							" Unable to Close ObjectInputStream  Object In 'Copy():returns Object'of MasterCraftVector");
				}

			}
		}

		return obj;
	}

	@Override
	public String toString() {

		StringBuffer retString = new StringBuffer(200);
		// Keys come out in HashMap order. For example, {a=1} renders as "[ a : 1 ]", and an empty
		// map renders as "[  ]".
		Object[] keys = keySet().toArray();
		int arraySize = size();
		retString.append("[ ");

		for (int i = 0; i < arraySize; i++) {

			retString.append(keys[i]).append(" : ").append(
					get(keys[i]));
			retString.append((i != (arraySize - 1)) ? ", " : "");
		}

		retString.append(" ]");

		return retString.toString();

	}

	
	/**
	 * A different instance returned by unmarshal is copied in; an instance filled in place is left
	 * as it is.
	 */
	public void populateFromXML(StringBuffer sbXML){
		MasterCraftMap obj =(MasterCraftMap)
		ObjectSerializer.unmarshal(sbXML.toString(),this);
		if(obj != this)
	this.deepcopy(obj);
	}

}
