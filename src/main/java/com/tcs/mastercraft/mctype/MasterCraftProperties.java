package com.tcs.mastercraft.mctype;

import com.tcs.mastercraft.mcutil.MasterCraftException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

public class MasterCraftProperties extends Properties implements
		MasterCraftInterface {

	private static final long serialVersionUID = 6161261689176253022L;

	public String getProperties(String Key) {
		return getProperty(Key);
	}

	public String getProperties(String Key, String Default) {
		return getProperty(Key, Default);
	}

	/**
	 * The stream is not closed here; the caller owns it. An IOException is rethrown as
	 * MasterCraftException, and success returns a fresh ErrorType.
	 */
	public ErrorType loadProperties(FileInputStream fiStream) {
		try {
			load(fiStream);
		} catch (IOException ioe) {
			throw new MasterCraftException(
					"MCS-06005 : Error encountered while loading the Property File",
					ioe);
		}
		return new ErrorType();
	}

	/**
	 * method to set the property for the given key.
	 * 
	 * @return setProperty.
	 */

	public Object setProperties(String Key, String Value) {
		// Returns the previous value for Key, or null if there was none.
		return setProperty(Key, Value);
	}

	/**
	 * method to store the properties to the given stream.
	 * 
	 * @return new ErrorType.
	 * @exception MasterCraftException
	 *                if io Exception occurs.
	 */
	public ErrorType storeProperties(OutputStream oStream, String Header) {
		try {
			// The stream is not closed here. Header is written as a comment line before the
			// entries.
			store(oStream, Header);
		} catch (IOException ioe) {
			throw new MasterCraftException(
					"MCS-06006 : Error encountered while storing the Property Table",
					ioe);
		}
		return new ErrorType();
	}

	/**
	 * method copying all properties of the given MasterCraftProperties into this one.
	 * 
	 * @param iMasterCraftProperties
	 * 
	 */

	@Override
	public void deepcopy(Object iMasterCraftProperties) {
		// Entries are merged, not replaced: keys missing from the source stay, and equal keys are
		// overwritten. propertyNames includes defaults, so source defaults become plain entries
		// here.
		MasterCraftProperties mcProtperties = (MasterCraftProperties) iMasterCraftProperties;
		Enumeration<?> propertyList = mcProtperties.propertyNames();
		while (propertyList.hasMoreElements()) {
			String property = (String) propertyList.nextElement();
			this.setProperty(property, mcProtperties.getProperty(property));
		}
	}

	/**
	 * method copying all properties of the given MasterCraftProperties into this one.
	 * 
	 * @param iMasterCraftProperties
	 * 
	 */

	public void deepcopy(MasterCraftProperties iMasterCraftProperties) {
		// Same merge as above, including source defaults.
		Enumeration<?> propertyList = iMasterCraftProperties.propertyNames();
		while (propertyList.hasMoreElements()) {
			String property = (String) propertyList.nextElement();
			this.setProperty(property, iMasterCraftProperties
					.getProperty(property));
		}
	}

}
