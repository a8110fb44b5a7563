package com.tcs.mastercraft.mctype;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * This class collects the entry and exit lines of traced calls for the
 * performance logging facility.
 */

public class PerformanceLogEntry {

	private int maxDepth = 0;

	private int minTime = 0;

	private int maxCollection = 500;

	private ArrayList<String> filters = new ArrayList<String>();

	private ArrayList<PerformanceLogLine> logLines = new ArrayList<PerformanceLogLine>();

	private StringBuilder indent = new StringBuilder();

	private ArrayList<CallDetails> callTrace;

	/*
	 * This method sets base values for logging service calls
	 */
	public PerformanceLogEntry(int depth, String filter, int minTime, int maxCollection) {
		this.callTrace = new ArrayList<CallDetails>();
		this.maxDepth = depth;
		this.setFilters(filter);
		this.minTime = minTime;
		this.startTime = System.currentTimeMillis();
		this.maxCollection = maxCollection;
	}

	/*
	 * This method sets filters for the call stack based on filter string.
	 */
	private void setFilters(String filter) {
		String[] lFilters = filter.split(",");
		for (int i = 0; i < lFilters.length; i++) {
			filters.add(lFilters[i]);
		}
	}

	/*
	 * This method record starting of message log
	 */
	public void startMessage(CallSource call) {

		// Depending upon depth of the current log entry set a new time
		if (this.getDepth(true) == 0) {
			this.startTime = System.currentTimeMillis();
		}
		this.formatAndAddMessage(call, true, -1);
		this.indent.append(" ");
		this.callTrace.add(new CallDetails(call.getId(), call.getSource()));
	}

	/*
	 * This method records stopping of the log
	 */
	public void stopMessage(CallSource call) {
		long elapseTime;

		String id = call.getId();
		if (this.callTrace.size() > 0) {
			CallDetails lastCall = this.callTrace.get(this.callTrace.size() - 1);
			if (lastCall.getId().equals(id)) {
				elapseTime = System.currentTimeMillis() - lastCall.getTimeInfo();
				this.callTrace.remove(this.callTrace.size() - 1);
				this.indent.setLength(this.indent.length() - 1);
				if (this.getDepth(false) != 0 && elapseTime < this.minTime) {
					this.removeMessage(lastCall, true);
				} else {
					this.formatAndAddMessage(call, false, elapseTime);
				}
			} else {
				int location = this.search(id);
				if (location != -1) {
					CallDetails started = this.callTrace.get(location);
					elapseTime = this.removeAllFrom(location);
					if (this.getDepth(false) != 0 && elapseTime < this.minTime) {
						this.removeMessage(started, true);
					} else {
						this.formatAndAddMessage(call, false, elapseTime);
					}
				} else {
					this.formatAndAddMessage(call, false, -1);
				}
			}
		}
	}

	/*
	 * This method removes all traced calls from the given position onward and
	 * returns the time elapsed since the call at that position started.
	 */
	private long removeAllFrom(int location) {
		int size = this.callTrace.size();
		long elapseTime = System.currentTimeMillis() - this.callTrace.get(location).getTimeInfo();
		for (int i = size - 1; i >= location; i--) {
			this.callTrace.remove(i);
			this.indent.setLength(this.indent.length() - 1);
		}
		return elapseTime;
	}

	/*
	 * This method returns the position of the traced call with the given id, or -1
	 */
	private int search(String id) {
		for (int i = 0; i < this.callTrace.size(); i++) {
			CallDetails callDetailsInst = this.callTrace.get(i);
			if (callDetailsInst.getId().equals(id))
				return i;
		}
		return -1;
	}

	/*
	 * This method returns the string log buffer to the calling object
	 */
	public StringBuffer getLog() {
		StringBuffer sbLog = new StringBuffer();
		for (int i = 0; i < this.logLines.size(); i++) {
			PerformanceLogLine line = this.logLines.get(i);
			if (this.maxDepth <= -1 || this.maxDepth >= line.getDepth()) {
				sbLog.append(line.getLine());
			}
		}
		if (this.isOverflow()) {
			sbLog.append("======================= Collection Overflow ====================");
			sbLog.append(PerformanceLogger.LINE_SEPARATOR);
		}
		this.logLines.clear();
		return sbLog;
	}

	private boolean matchFilter(String id) {
		for (int i = 0; i < this.filters.size(); i++) {
			if (MatchWild.matchWild(id, this.filters.get(i))) {
				return true;
			}
		}
		return false;
	}

	private long startTime = 0;

	/*
	 * This method formats the service log message
	 */
	private void formatAndAddMessage(CallSource call, boolean isEntry, long elapseTime) {

		long diffTime = 0;
		long currTime = System.currentTimeMillis();
		diffTime = currTime - this.startTime;

		if (!this.matchFilter(call.getId())) {
			return;
		}
		StringBuffer sbLog = new StringBuffer("<" + this.getCurTime() + "> ");
		String msg = "";
		if (isEntry) {
			msg = "--> Entering ";
		} else {
			msg = "<-- Exiting  ";
		}
		sbLog.append("[");
		sbLog.append(formatTime(diffTime));
		sbLog.append("] ");
		sbLog.append(this.indent).append(msg).append(call.getId());
		if (call.getSource().length() != 0)
			sbLog.append(" (").append(call.getSource()).append(")");
		if (elapseTime != -1) {
			sbLog.append(" (Execution Time = ").append(elapseTime).append("ms)");
		}
		sbLog.append(PerformanceLogger.LINE_SEPARATOR);
		logLines.add(new PerformanceLogLine(sbLog, this.getDepth(isEntry)));
	}

	/*
	 * This method remove the service log message
	 */
	private void removeMessage(CallDetails call, boolean isEntry) {
		StringBuffer sbLog = new StringBuffer();
		String msg = "";
		if (isEntry) {
			msg = "--> Entering ";
		} else {
			msg = "<-- Exiting  ";
		}
		sbLog.append(msg).append(call.getId());
		if (call.getSource().length() != 0)
			sbLog.append(" (").append(call.getSource()).append(")");
		sbLog.append(PerformanceLogger.LINE_SEPARATOR);
		int location = this.searchLine(this.logLines, sbLog.toString(), this.getDepth(isEntry));
		if (location != -1)
			this.logLines.remove(location);
	}

	/*
	 * This method search the service log message
	 */
	private int searchLine(ArrayList<PerformanceLogLine> lines, String target, int depth) {
		for (int i = lines.size() - 1; i >= 0; i--) {
			PerformanceLogLine line = lines.get(i);
			if (line.getLine().toString().indexOf(target) >= 0 && line.getDepth() == depth) {
				return i;
			}
		}
		return -1;
	}

	/*
	 * This method returns the current system time
	 */
	private static String getCurTime() {
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		/*
		 * Get current date and time.
		 */

		String DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		sdf.setTimeZone(TimeZone.getDefault());
		return sdf.format(cal.getTime());
	}

	/*
	 * This method right-aligns the elapsed time to ten characters followed by "ms"
	 */
	private String formatTime(long diffTime) {
		/*
		 * Convert the diffence between the current system time and start time to String.
		 */
		StringBuffer returnTime = new StringBuffer();
		int noOfDigits = String.valueOf(diffTime).length();

		int prefixSpaces = 10 - noOfDigits;
		for (int i = 0; i < prefixSpaces; i++) {
			returnTime.append(" ");
		}
		returnTime.append(diffTime);
		returnTime.append("ms");
		return returnTime.toString();
	}

	/*
	 * This method returns the current call depth
	 */
	private int getDepth(boolean isEntry) {
		if (isEntry) {
			return this.callTrace.size();
		} else {
			return this.callTrace.size();
		}
	}

	/*
	 * This method returns true if the collection has overflowed or no call is being traced
	 */
	public boolean isFinished() {
		if (this.isOverflow())
			return true;

		if (this.callTrace.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isOverflow() {
		if (this.logLines.size() >= this.maxCollection) {
			return true;
		} else {
			return false;
		}
	}
}
