package com.tcs.mastercraft.mctype.errlib;

import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.ServerContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Looks up message names in the error-message file of the thread's context.
 */
public class ErrorMessageBase {

    /**
     * Reads the name of the given message id from the error-message file, a
     * properties file of "id=name" lines. A relative file name is taken from
     * the data directory. With no file set, a file that cannot be read, or no
     * entry for the id, the generic name "ErrorId-" followed by the id is
     * returned.
     */
    public static String getName(int errorId) {
        String genericName = "ErrorId-" + errorId;
        String errMsgFile = ServerContext.getErrMsgFile();
        if (errMsgFile == null) {
            return genericName;
        }
        File file = new File(errMsgFile);
        if (!file.isAbsolute()) {
            file = new File(ServerContext.getDataDir(), errMsgFile);
        }
        Properties names = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            names.load(in);
        } catch (IOException e) {
            ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, e, file.getPath());
            return genericName;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, e, file.getPath());
                }
            }
        }
        return names.getProperty(String.valueOf(errorId), genericName);
    }
}
