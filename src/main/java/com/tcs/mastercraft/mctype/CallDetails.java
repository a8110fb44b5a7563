package com.tcs.mastercraft.mctype;

/**
 * A call on the performance trace: its id and source, and the time (ms) it started, taken when
 * this object is made.
 */
public class CallDetails {

	private String id;

	private String source;

	private long timeInfo;

	public CallDetails(String id, String source) {
		this.id = id;
		this.source = source;
		this.timeInfo = System.currentTimeMillis();
	}

	public String getId() {
		return id;
	}

	public String getSource() {
		return source;
	}

	public long getTimeInfo() {
		return timeInfo;
	}
}
