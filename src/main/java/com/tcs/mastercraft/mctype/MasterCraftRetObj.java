/*
 * Holds one MasterCraftObject reference behind several equivalent getter, setter and reset names,
 * all of which read or write the single obj field; checkObject returns 1 when it is set and 0 when
 * it is null.
 */
package com.tcs.mastercraft.mctype;

import java.io.Serializable;

public class MasterCraftRetObj  implements MasterCraftInterface, Serializable{

	private static final long serialVersionUID = 1293182812999467441L;
	
	public MasterCraftObject GetObject(){
		return obj;
	}
	
	public MasterCraftObject getObject(){
		return obj;
	}

	public void SetObject(MasterCraftObject o1){
		obj = o1;
	}
	
	public void setObject(MasterCraftObject o1){
		obj = o1;
	}
	
	public void ResetObject(){
		obj = null;
	}
	
	public void resetObject(){
		obj = null;
	}
	
	public int checkObject(){
		if(obj == null)
			 return 0;
		else
			return 1;
	}
	
	protected MasterCraftObject obj = null;
	
	
	public MasterCraftObject Getobj(){
		return obj;
	}
	
	public MasterCraftObject getObj(){
		return obj;
	}

	public void Setobj(MasterCraftObject aobj){
		obj = aobj;
	}
	
	public void setObj(MasterCraftObject aobj){
		obj = aobj;
	}
	 
	/**
	 * obj must be set before this is called, or a NullPointerException follows; the holder itself
	 * is left unchanged.
	 */
	public void deepcopy(Object inst_Object) {
		// Delegates to the wrapped object.
		obj.deepcopy(inst_Object);
	}


}
