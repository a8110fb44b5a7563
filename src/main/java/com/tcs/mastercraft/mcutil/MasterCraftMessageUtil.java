package com.tcs.mastercraft.mcutil;

/**
 * Builds the text of the runtime's numbered log messages.
 */
public class MasterCraftMessageUtil {

	/**
	 * Returns the text of the given message number with the slots {0}, {1}, ...
	 * filled with args in order; a slot with no argument is left empty. An
	 * unknown number gives a text naming the number, followed by the args.
	 */
	public static StringBuilder formMessage(int messageNo, String[] args) {
		String text;
		switch (messageNo) {
		case 3:
			text = "The property file {0} could not be loaded";
			break;
		case 8:
			text = "The key given is null";
			break;
		case 10:
			text = "The value for the key {0} is null";
			break;
		case 11:
			text = "No value found for the key {0}";
			break;
		case 12:
			text = "The key {0} to be removed is not present";
			break;
		default:
			StringBuilder unknown = new StringBuilder("Unknown message number ").append(messageNo);
			if (args != null) {
				for (int i = 0; i < args.length; i++) {
					unknown.append(" : ").append(args[i]);
				}
			}
			return unknown;
		}
		StringBuilder message = new StringBuilder();
		int pos = 0;
		int open;
		while ((open = text.indexOf('{', pos)) >= 0) {
			int close = text.indexOf('}', open);
			message.append(text, pos, open);
			int slot = Integer.parseInt(text.substring(open + 1, close));
			if (args != null && slot < args.length) {
				message.append(args[slot]);
			}
			pos = close + 1;
		}
		message.append(text, pos, text.length());
		return message;
	}
}
