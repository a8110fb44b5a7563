/*
 * Holds one object reference that callers can set, read, clear and test; checkObject returns 1
 * while a reference is held and 0 when it is null.
 */
package com.tcs.mastercraft.mctype;

import java.io.Serializable;

public class MasterCraftRefObj implements MasterCraftInterface, Serializable {

	private static final long serialVersionUID = -8623828221580626227L;

	protected Object obj;

	public void resetObject(){
		obj = null;
	}
	
	public int checkObject(){
		if(obj == null)
			 return 0;
		else
			return 1;
	}

	public MasterCraftRefObj() {
	}

	public MasterCraftRefObj(Object objInst) {
		obj = objInst;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object aobj) {
		obj = aobj;
	}

	public void deepcopy(Object inst_Object) {
		
	}

	/**
	 * An empty holder prints NULL instead of throwing; otherwise the text comes from the held
	 * object's own toString.
	 */
	public String toString(){
		if(obj == null)
				return "NULL";
				
			return obj.toString();
		}

}
