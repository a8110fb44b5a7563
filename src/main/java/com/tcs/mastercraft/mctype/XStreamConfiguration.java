package com.tcs.mastercraft.mctype;

import java.util.ArrayList;

/** This Class is used to store the alias which are of type of  xStreamConfiguration.xml(specified in the dataDirectory)
 */
public class XStreamConfiguration {
	

	/**
	 * By default "_" stands for '$' and "__" for '_'. The reader only replaces these with
	 * non-empty attribute values.
	 */
	private String dollarCharacter="_";
	private String underScoreCharacter="__";
	/**
	 * private variable to hold the values of all the aliase names and alias class name from the configuration file.
	 */
	private ArrayList<XStreamAlias> aliasList=new ArrayList<XStreamAlias>();
	/**
	 * It returns the ArrayList of XStreamAlias type 
	 * @return ArrayList<XStreamAlias>
	 */
	public ArrayList<XStreamAlias> getAliasList() {
		return aliasList;
	}
	/**
	 * It using to find occurrences of $ in the given string(used to represent $)
	 * @return String
	 */
	public String getDollarCharacter() {
		return dollarCharacter;
	}
	
	/**any ArrayList of alias
	 * 
	 * @param aliasList ArrayList<XStreamAlias>
	 */
	public void setAliasList(ArrayList<XStreamAlias> aliasList) {
		// This appends rather than replaces, so several ALIASES blocks accumulate in one list. A
		// null list makes addAll throw NullPointerException.
		this.aliasList.addAll(aliasList);
	}
	/**To set the $ character if not specified   it take the default value  as _ 
	 * @param dollarCharacter String
	 */
	public void setDollarCharacter(String dollarCharacter) {
		this.dollarCharacter = dollarCharacter;
	}
	/**
	 * It using to find occurrences of _ in the given string(used to represent _)
	 * 
	 *@return  String
	 */
	public String getUnderScoreCharacter() {
		return underScoreCharacter;
	}
	
	/**To set the _ character
	 * @param underScoreCharacter String
	 */
	public void setUnderScoreCharacter(String underScoreCharacter) {
		this.underScoreCharacter = underScoreCharacter;
	}
	
	
	
}
