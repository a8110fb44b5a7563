package com.tcs.mastercraft.mcutil;

import com.tcs.mastercraft.mctype.MasterCraftConstants;
import com.tcs.mastercraft.mctype.ServerContext;

/**
 * Handles a MasterCraftException that the caller does not rethrow, by
 * logging it as an error.
 */
public class MasterCraftExceptionHandler {

	public void handleException(MasterCraftException mcException) {
		ServerContext.customInfo(MasterCraftConstants.ERROR_LOG, mcException, mcException.getMessage());
	}
}
