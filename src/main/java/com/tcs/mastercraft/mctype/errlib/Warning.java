package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.ErrorType;
import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.MasterCraftObject;
import com.tcs.mastercraft.mctype.ServerContext;
import com.tcs.mastercraft.mctype.WebArchConstantIntf;

import java.io.Serializable;

/**
 * will contain all the initialisation and retrieval functions for the error
 * message
 *
 */
public class Warning extends MCMessage implements Serializable {

    private static final long serialVersionUID = -5257810994069857984L;

    private static long CLASS_IDENTIFIER = 0;

    /** Get id method of Warning class object.Returns the id of the Object */

    @Override
    public int getId() {
        return 12;
    }

    /**
     * Must stay 2, the warning severity MessageArray uses for counting, maxSeverity and
     * replacement.
     */
    @Override
    public int getMessageType() {
        return 2;
    }

    /**
     * setMessage is a convenience method. This method minimal set(setS) the
     * attributes of an
     * error message object.
     *
     */
    public ErrorType setMessage(MasterCraftObject THIS,
        int messageId,
        int rowNo,
        String data1,
        String data2,
        String data3,
        String data4,
        String data5,
        boolean warnFlag) {

        final long METHOD_IDENTIFIER = 0;

        // Returns a default ErrorType on success and one set to -1 on failure, which callers treat
        // as a failed creation. Error number, descriptions, properties and source component are
        // passed as null, and logging as false.
        ErrorType temperr = new ErrorType();

        if (super
            .setMessage(
                messageId,
                rowNo,
                null,false,null, null, null, null, null,
                data1,
                data2,
                data3,
                data4,
                data5,
                warnFlag)
            .getValue()
            == WebArchConstantIntf.XL_FAILURE) {
            ServerContext.customInfo(CLASS_IDENTIFIER, METHOD_IDENTIFIER, MasterCraftConstants.ERROR_LOG,  new StringBuilder("MCS-06041 : Error encountered as the operation '"
							+ "setMessage ( int messageId , int rowNo , "
							+ "String data1 , String data2 , String data3 , "
							+ "String data4 , String data5 , boolean warnFlag "
							+ ", DB_STR iDB_STR )' failed "));        
            temperr.setValue(WebArchConstantIntf.XL_FAILURE);
            return temperr;
        }

        return temperr;

    }

}
