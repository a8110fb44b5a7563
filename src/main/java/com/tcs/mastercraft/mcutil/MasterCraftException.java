package com.tcs.mastercraft.mcutil;

/**
 * Unchecked exception thrown by the MasterCraft runtime, carrying a message
 * and, where there is one, the exception that caused it.
 */
public class MasterCraftException extends RuntimeException {

	private static final long serialVersionUID = 2301475218943521087L;

	public MasterCraftException(String message) {
		super(message);
	}

	public MasterCraftException(String message, Throwable cause) {
		super(message, cause);
	}
}
