package com.tcs.mastercraft.mcutil.logging;

/**
 * One log entry raised through ServerContext, kept until a Worker writes it.
 * -1 in logConstant, classId, methodId or elapsedNanos means "none".
 * logConstant: 1 entry, 2 exit, 27 invalid domain value, 31 performance,
 * 51 information, 52 error, 54 warning.
 */
public class LogElement {

	final long logConstant;
	final long classId;
	final long methodId;
	final long elapsedNanos;
	final StringBuilder message;
	final Exception exception;
	final Object[] values;

	public LogElement(long logConstant, long classId, long methodId, long elapsedNanos,
			StringBuilder message, Exception exception, Object[] values) {
		this.logConstant = logConstant;
		this.classId = classId;
		this.methodId = methodId;
		this.elapsedNanos = elapsedNanos;
		this.message = message;
		this.exception = exception;
		this.values = values;
	}
}
