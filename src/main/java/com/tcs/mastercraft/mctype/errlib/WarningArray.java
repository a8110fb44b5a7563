package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.MasterCraftVector;

import java.io.Serializable;

/**The WarningArray class is a vector holding a collection of objects.*/

public class WarningArray  extends MasterCraftVector implements Serializable{

    private static final long serialVersionUID = -4346876192696422341L;

    private static final int MAXWARNINGS = 5;
        
	public WarningArray() {
   		super(MAXWARNINGS);
    }

	
	/**
	 * Matches through contains, so equality follows the elements' equals.
	 */
	public boolean searchVector( Object inst_obj){
        return contains( inst_obj);
    }
    
	
	/**
	 * Does a deepcopy of the obj passed to it
	 * @param warningArrayInstance Object to be deepcopied.
	 */
	@Override
	public void deepcopy(Object warningArrayInstance){
    	// A null source leaves this array unchanged.
    	if(warningArrayInstance != null){
	        super.deepcopy( warningArrayInstance);
    	}        
	}
}
