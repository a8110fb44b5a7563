package com.tcs.mastercraft.mcutil.logging;

import com.tcs.mastercraft.mctype.MasterCraftConstants;

import java.util.ArrayList;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Writes log elements through the Log4j 2 logger named after this class. Started, a worker
 * takes elements off the Manager's queue until it has been idle for a second while more
 * workers run than the minimum. Not started, it logs synchronously through
 * processAndLogElement.
 */
public class Worker extends Thread {

	private static final int INITIAL_WORKER_COUNT = 2;

	private static final int MAXIMUM_OF_WORKERS = 10;

	private static final int BACKLOG_PER_WORKER = 100;

	private static final long IDLE_WAIT_MILLIS = 1000L;

	private static long minimumOfWorkers = INITIAL_WORKER_COUNT;

	private static int liveWorkers = 0;

	/**
	 * Taken when the worker is created, so Log4j must already be pointed at its configuration.
	 */
	private final Logger logger;

	public Worker() {
		super("MasterCraft-LogWorker");
		logger = LogManager.getLogger(Worker.class);
	}

	public static int getInitialWorkerCount() {
		return INITIAL_WORKER_COUNT;
	}

	/**
	 * Idle workers above this count end; 0 lets every worker end once the queue is empty.
	 */
	public static synchronized void setMinimumOfWorkers(long minimum) {
		minimumOfWorkers = minimum;
	}

	static synchronized boolean isWorkerNeeded(int backlog) {
		return liveWorkers < minimumOfWorkers
				|| (backlog > 0 && (liveWorkers == 0
						|| (backlog > BACKLOG_PER_WORKER * liveWorkers && liveWorkers < MAXIMUM_OF_WORKERS)));
	}

	private static synchronized void countWorker(int change) {
		liveWorkers += change;
	}

	private static synchronized boolean retire() {
		if (liveWorkers > minimumOfWorkers) {
			liveWorkers--;
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		countWorker(1);
		boolean retired = false;
		try {
			while (!retired) {
				LogElement logElement = Manager.takeFromQueue(IDLE_WAIT_MILLIS);
				if (logElement != null) {
					processAndLogElement(logElement);
				} else {
					retired = retire();
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			if (!retired) {
				countWorker(-1);
			}
		}
	}

	/**
	 * Formats one element into a line and writes it. The line holds the kind of entry, the
	 * class and method ids, the message, the exception, the elapsed time and the values, each
	 * left out when the element has none, e.g.
	 * "PERFORMANCE class=70001 method=72001 elapsed=4000ns values=[Account, open]".
	 */
	public void processAndLogElement(LogElement logElement) {
		StringBuilder line = new StringBuilder(label(logElement.logConstant));
		if (logElement.classId != -1L) {
			line.append(" class=").append(logElement.classId);
		}
		if (logElement.methodId != -1L) {
			line.append(" method=").append(logElement.methodId);
		}
		if (logElement.message != null) {
			line.append(" message=").append(logElement.message);
		}
		if (logElement.exception != null) {
			line.append(" exception=").append(logElement.exception);
		}
		if (logElement.elapsedNanos != -1L) {
			line.append(" elapsed=").append(logElement.elapsedNanos).append("ns");
		}
		Object[] values = logElement.values;
		// new Object[] { null } is what the callers pass for "no values".
		if (values != null && values.length > 0 && !(values.length == 1 && values[0] == null)) {
			line.append(" values=[");
			for (int i = 0; i < values.length; i++) {
				if (i > 0) {
					line.append(", ");
				}
				line.append(mask(String.valueOf(values[i])));
			}
			line.append(']');
		}
		logger.log(level(logElement.logConstant), line.toString(), logElement.exception);
	}

	/**
	 * With masking on, a value starting with one of the configured prefixes is replaced by as
	 * many asterisks as it has characters.
	 */
	private static String mask(String value) {
		if (!ReadLogMaskPrefix.isDataMaskingEnable()) {
			return value;
		}
		ArrayList<String> prefixes = ReadLogMaskPrefix.getInstanceOfDataMasking();
		for (int i = 0; i < prefixes.size(); i++) {
			if (value.startsWith(prefixes.get(i))) {
				StringBuilder stars = new StringBuilder(value.length());
				for (int j = 0; j < value.length(); j++) {
					stars.append('*');
				}
				return stars.toString();
			}
		}
		return value;
	}

	private static String label(long logConstant) {
		switch ((int) logConstant) {
		case MasterCraftConstants.ENTRY_LOG:
			return "ENTRY";
		case MasterCraftConstants.EXIT_LOG:
			return "EXIT";
		case MasterCraftConstants.DOMAIN_ERROR_LOG:
			return "INVALID DOMAIN VALUE";
		case MasterCraftConstants.RESPONSE_TIME:
			return "PERFORMANCE";
		case MasterCraftConstants.CUSTOM_LOG:
			return "INFORMATION";
		case MasterCraftConstants.ERROR_LOG:
			return "ERROR";
		case MasterCraftConstants.WARNING_LOG:
			return "WARNING";
		default:
			return "LOG " + logConstant;
		}
	}

	private static Level level(long logConstant) {
		if (logConstant == MasterCraftConstants.ERROR_LOG || logConstant == MasterCraftConstants.DOMAIN_ERROR_LOG) {
			return Level.ERROR;
		}
		if (logConstant == MasterCraftConstants.WARNING_LOG) {
			return Level.WARN;
		}
		if (logConstant == MasterCraftConstants.ENTRY_LOG || logConstant == MasterCraftConstants.EXIT_LOG) {
			return Level.DEBUG;
		}
		return Level.INFO;
	}
}
