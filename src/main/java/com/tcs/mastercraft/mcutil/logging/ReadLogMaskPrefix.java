package com.tcs.mastercraft.mcutil.logging;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Reads the data masking settings once from the MasterCraft properties file named by the
 * MCraftPropertyFile system property: MasterCraft.UTS.DataMasking (true/false) and
 * MasterCraft.UTS.DataMaskPrefix (comma-separated prefixes). Without that system property
 * masking is off and the prefix list is empty.
 */
public class ReadLogMaskPrefix {

	private static volatile boolean loaded = false;

	private static boolean dataMaskingEnable;

	private static ArrayList<String> dataMaskPrefixes;

	public static boolean isDataMaskingEnable() {
		if (!loaded) {
			load();
		}
		return dataMaskingEnable;
	}

	/**
	 * Returns the one shared list of prefixes, so a prefix added to it is masked from then on.
	 */
	public static ArrayList<String> getInstanceOfDataMasking() {
		if (!loaded) {
			load();
		}
		return dataMaskPrefixes;
	}

	private static synchronized void load() {
		if (loaded) {
			return;
		}
		boolean enable = false;
		ArrayList<String> prefixes = new ArrayList<String>();
		String mcraftPropFile = System.getProperty("MCraftPropertyFile");
		if (mcraftPropFile != null) {
			Properties properties = new Properties();
			try (FileInputStream fileInputStream = new FileInputStream(mcraftPropFile)) {
				properties.load(fileInputStream);
			} catch (IOException e) {
				throw new MasterCraftException("Exception while reading the data masking properties from "
						+ mcraftPropFile, e);
			}
			String masking = properties.getProperty("MasterCraft.UTS.DataMasking");
			enable = masking != null && Boolean.parseBoolean(masking.trim());
			String prefixList = properties.getProperty("MasterCraft.UTS.DataMaskPrefix");
			if (prefixList != null) {
				for (String prefix : prefixList.split(",")) {
					if (prefix.trim().length() > 0) {
						prefixes.add(prefix.trim());
					}
				}
			}
		}
		dataMaskingEnable = enable;
		dataMaskPrefixes = prefixes;
		loaded = true;
	}
}
