package com.tcs.mastercraft.mctype;

/**
 * One ALIAS entry of XStreamConfig.xml: the XML name and the class it stands for.
 */
public class XStreamAlias {

	private String alias;

	private String className;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
