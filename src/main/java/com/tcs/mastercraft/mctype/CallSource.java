package com.tcs.mastercraft.mctype;

/**
 * The id and source location ("File.java:line") of a call traced by PerformanceLogger.
 */
public class CallSource {

	private String id;

	private String source;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
