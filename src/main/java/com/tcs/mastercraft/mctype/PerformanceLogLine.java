package com.tcs.mastercraft.mctype;

/**
 * One formatted line of the performance log and the call depth it was written at.
 */
public class PerformanceLogLine {

	private StringBuffer line;

	private int depth;

	public PerformanceLogLine(StringBuffer line, int depth) {
		this.line = line;
		this.depth = depth;
	}

	public StringBuffer getLine() {
		return line;
	}

	public int getDepth() {
		return depth;
	}
}
