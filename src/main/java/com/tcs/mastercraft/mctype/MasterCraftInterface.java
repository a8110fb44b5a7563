package com.tcs.mastercraft.mctype;

/**
 * Declares the single deepcopy method that MasterCraft value types implement.
 */
public interface MasterCraftInterface {
	
	public void deepcopy(Object obj);

}
