/*
 * Message kind for severe errors: it reports id 15 and message type 5. MessageArray's adjustMaxSev
 * compares that type against the other messages to find the highest severity. The class also
 * offers a short setMessage that fills only the message id, row number, five data strings and
 * warning flag.
 */
package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.WebArchConstantIntf;

import java.io.Serializable;

/**
 * will contain all the initialisation and retrieval functions for the error message
 *
 */

public class SevereError extends MCMessage implements Serializable{

    private static final long serialVersionUID = 1462650645284008485L;

    /**
     * Only passed to the logging call, together with the method identifier; it stays 0 in the
     * shown code.
     */
    private static long CLASS_IDENTIFIER = 0;
    

    /**
     * return the unique id of this object
     */
    @Override
    public int getId() {
        
        return 15;
    }
    
    @Override
    public int getMessageType() {
        
        return 5;
    }

    /**
     * setMessage is a convenience method. This method minimal set(setS) the
     * attributes of an
     * error message object.
     *
     */
    public ErrorType setMessage(
        int messageId,
        int rowNo,
        String data1,
        String data2,
        String data3,
        String data4,
        String data5,
        boolean warnFlag
       ) {
        
        final long METHOD_IDENTIFIER = 0;

        ErrorType temperr = new ErrorType();

        // Calls the parent setMessage with the error number, action, descriptions, properties and
        // source component set to null and logging set to false. Only an XL_FAILURE result counts
        // as failure.
        if (super.setMessage(messageId, rowNo,null,false,null,null, null, null, null, 
                                        data1, data2, data3, data4, data5, warnFlag).getValue() == WebArchConstantIntf.XL_FAILURE) {

            ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG,
                         new StringBuilder("MCS-06041 : Error encountered as the operation '"
							+ "setMessage ( int messageId , int rowNo , "
							+ "String data1 , String data2 , String data3 , "
							+ "String data4 , String data5 , boolean warnFlag "
							+ ", DB_STR iDB_STR )' failed."));
            
            temperr.setValue( WebArchConstantIntf.XL_FAILURE);
            return temperr;
        }
    
        // On success temperr keeps the default from new ErrorType(), so callers should test for
        // XL_FAILURE, as MessageArray does.
        return temperr;

    }

}
