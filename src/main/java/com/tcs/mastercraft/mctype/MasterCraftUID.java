package com.tcs.mastercraft.mctype;

import java.util.UUID;

/**
 * A unique id, fixed when the object is made (used as the transaction id).
 */
public class MasterCraftUID {

	private final String uid;

	public MasterCraftUID() {
		uid = UUID.randomUUID().toString();
	}

	@Override
	public String toString() {
		return uid;
	}
}
