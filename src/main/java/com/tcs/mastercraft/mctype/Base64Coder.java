package com.tcs.mastercraft.mctype;

import java.util.Base64;

/**
 * Base64 encoding of byte arrays, for binary values carried in XML text.
 */
public class Base64Coder {

	public static char[] encode(byte[] in) {
		return Base64.getEncoder().encodeToString(in).toCharArray();
	}

	/**
	 * Line breaks and other characters outside the Base64 alphabet, such as the indentation of
	 * pretty-printed XML, are skipped.
	 */
	public static byte[] decode(String s) {
		return Base64.getMimeDecoder().decode(s);
	}
}
