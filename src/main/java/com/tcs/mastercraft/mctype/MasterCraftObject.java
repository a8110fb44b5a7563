package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

/**
 * Base for modelled objects. deepcopy and SetKey do nothing here, and the methods below return
 * fixed defaults or throw until a subclass overrides them.
 */
public abstract class MasterCraftObject implements MasterCraftInterface{
	/**
	 * Every Non-static method is overridden by the implementing classes.
	 * 
	 * 
	 * @param inst_Object
	 *            Object to copy from
	 */

	@Override
	public void deepcopy(final Object inst_Object) {

	}

	/**
	 * Every Non-static method is overridden by the implementing classes.
	 * 
	 * 
	 * @param s
	 *            the key
	 */
	public void SetKey(String s) {
		
	}

	/**
	 * Every Non-static method is overridden by the implementing classes.
	 * 
	 * 
	 * @param keyNr
	 * @param okey returned unchanged by this default implementation.
	 */
	public StringBuffer printKey(int keyNr, StringBuffer okey) {
		// Nothing is appended; the caller's buffer comes back as it was.
		return okey;

	}

	/**
	 * Every Non-static method is overridden by the implementing classes.
	 * 
	 * 
	 * @return 0 in this default implementation.
	 */
	public int PutModifiedImage(int stat) {
		return 0;
	}

	/**
	 * Every Non-static method is overridden by the implementing classes.
	 * 
	 * 
	 * @return 0 in this default implementation.
	 */
	public int GetModifiedImage() {
		return 0;
	}

	/**
	 * Every Non-static method is overridden by the implementing classes.
	 * 
	 * 
	 * @return 0 in this default implementation.
	 */
	public int ClearModifiedImage() {
		return 0;
	}

	/**
	 * Every Non-static method is overridden by the implementing classes.
	 * 
	 * 
	 * @param errFlagIn
	 * @throws MasterCraftException always in this default implementation
	 */
	public int Get(int errFlagIn) {
		// Calling this on a class that does not override it always fails.
		throw new MasterCraftException(
                "Get(int) not implemented for class '" +
				this.getClass().getName() + "'");
	}

	/**
	 * Every Non-static method is overridden by the implementing classes.
	 * 
	 * 
	 * @throws MasterCraftException always in this default implementation
	 * 
	 */
	public String getTXN_DTL() {
		// Fails for every class that does not override it.
		throw new MasterCraftException(
                "Field TXN_DTL not modelled for workflow class '" +
				this.getClass().getName() + "'");
	}

}
