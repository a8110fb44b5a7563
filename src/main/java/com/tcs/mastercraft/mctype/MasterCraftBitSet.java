/*
 * Extends java.util.BitSet with named bit operations, copying from another set or from text in the
 * form BitSet.toString produces, and file output through a printer class loaded by reflection.
 * getInstBitSet returns this, so or and andNot act on this set itself. The copying constructor and
 * both object deepcopy methods clear every bit before or-ing in the source, so the result equals
 * the source.
 */
package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileWriter;
import java.util.BitSet;

public class MasterCraftBitSet extends BitSet implements MasterCraftInterface {

	private static final long serialVersionUID = -3554672433210068171L;

	public MasterCraftBitSet() {
		resetAll();
	}

	public MasterCraftBitSet(int no_bits) {
		super(no_bits);
		resetAll();
	}

	public MasterCraftBitSet(MasterCraftBitSet iMCBitSet) {
		// length() is one past the highest set bit and serves only as the initial size.
		super(iMCBitSet.length());
		resetAll();
		( getInstBitSet()).or(iMCBitSet.getInstBitSet());
	}

	public BitSet getInstBitSet() {
		return this;
	}

	
	

	public boolean isBitOn(int bit) {
		return get(bit);
	}

	public void setBit(int bit) {
		set(bit);
	}

	public void resetBit(int bit) {
		clear(bit);
	}

	public void resetAll() {
		// andNot with itself clears every bit.
		andNot(this);
	}

	public void deepcopy(Object other) {
		MasterCraftBitSet m = (MasterCraftBitSet) other;
		resetAll();
		getInstBitSet().or((m.getInstBitSet()));

	}

	public void deepcopy(MasterCraftBitSet other) {
		resetAll();
		getInstBitSet().or((other.getInstBitSet()));
	}

	/**
	 * Adds bits without clearing first: a set holding {1} given "{2, 5}" becomes {1, 2, 5}.
	 * Entries must be separated by a comma and a space, or parseInt throws.
	 */
	public void deepcopy(String bitSetString) {
		String bitSetArray = null;

		bitSetArray = bitSetString;

		bitSetArray = bitSetArray.replace("{", "");
		bitSetArray = bitSetArray.replace("}", "");

		String[] bits = bitSetArray.split(", ");

		for (String bit : bits) {
			// an empty set "{}" leaves a single empty entry
			if (bit.isEmpty()) {
				continue;
			}
			this.setBit(Integer.parseInt(bit));
		}

	}

	public void fileWrite(FileWriter fw, MasterCraftBitSet bitSet) {
		try {
			// Calls the static printClass(FileWriter, int, Object) with fw, 1 and bitSet; any
			// failure, including a missing class or method, is wrapped in MasterCraftException.
			Class<?> genClass = Class
					.forName("com.tcs.mastercraft.mcutil.MasterCraftRPClass");
			Class<?>[] param_cls = {
					Class.forName("java.io.FileWriter"),
					int.class,
					Class.forName("java.lang.Object")
			};
			Object[] param_obj = {fw, 1, bitSet};
			genClass.getDeclaredMethod("printClass", param_cls).invoke(null,
					param_obj);
		} catch (Exception e) {
			throw new MasterCraftException(
					"MCS-06003 : Error encountered while doing a File Write ",
					e);
		}

	}

}
