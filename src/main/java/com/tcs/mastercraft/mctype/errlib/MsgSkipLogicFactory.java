/*
 * Loads a class by its name and returns a new instance of it as an IMsgSkipLogic. It returns null
 * when the name is null, or when the class cannot be found, created, accessed or cast. Each of
 * those failures is written to the error log rather than thrown.
 */
package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.ServerContext;

public class MsgSkipLogicFactory {

    public static IMsgSkipLogic getInstance(String clazzName) {

        if( clazzName == null ) {
            return null;
        }
        Class<?> skipLogicClass = null;
        IMsgSkipLogic skipLogicObj;
        try {
            skipLogicClass = Class.forName(clazzName);
            skipLogicObj = null;
        } catch (ClassNotFoundException e) {
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                "ClassNotFoundException Occured In " +
                    "'getInstance" +
                    ":" +
                    "returns void'" +
                    " of MsgSkipLogicFacotry");
            return null;
        }

        try {
            // newInstance needs an accessible no-argument constructor. A class that does not
            // implement IMsgSkipLogic ends up in the ClassCastException branch.
            skipLogicObj = (IMsgSkipLogic)skipLogicClass.newInstance();
            return skipLogicObj;
        } catch (InstantiationException e) {
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,
                "InstantiationException Occured In " +
                    "'getInstance" +
                    ":" +
                    "returns void'" +
                    " of MsgSkipLogicFacotry");
            return null;
        } catch (IllegalAccessException e) {
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,e);
            return null;
        } catch ( ClassCastException e) {
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG,e);
            return null;
        }

  
    }

}
