package com.tcs.mastercraft.mcutil;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Prints objects to an open file, one line an object.
 */
public class MasterCraftRPClass {

	/**
	 * Writes the object's class name and its text on one line, indented by one
	 * tab for each level below level 1. An IOException is rethrown unchecked.
	 */
	public static void printClass(FileWriter fw, int level, Object obj) {
		try {
			for (int i = 1; i < level; i++) {
				fw.write("\t");
			}
			if (obj == null) {
				fw.write("null");
			} else {
				fw.write(obj.getClass().getSimpleName());
				fw.write(" ");
				fw.write(obj.toString());
			}
			fw.write(System.getProperty("line.separator"));
		} catch (IOException e) {
			throw new MasterCraftException("IOException encountered", e);
		}
	}
}
