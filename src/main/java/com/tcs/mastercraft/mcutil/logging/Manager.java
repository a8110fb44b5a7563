package com.tcs.mastercraft.mcutil.logging;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Holds the queue of log elements that the Worker threads drain. Once started, the
 * manager looks at the queue every half second and starts one more Worker when the
 * workers are fewer than the minimum, or when the backlog outgrows them.
 */
public class Manager extends Thread {

	private static final long CHECK_INTERVAL_MILLIS = 500L;

	private static final LinkedBlockingQueue<LogElement> queue = new LinkedBlockingQueue<LogElement>();

	private static final Manager instance = new Manager();

	private Manager() {
		super("MasterCraft-LogManager");
		setDaemon(true);
	}

	public static void pushIntoQueue(LogElement logElement) {
		queue.offer(logElement);
	}

	/**
	 * Starts the single manager thread; a second call throws IllegalThreadStateException.
	 */
	public static void startInstance() {
		instance.start();
	}

	static LogElement takeFromQueue(long waitMillis) throws InterruptedException {
		return queue.poll(waitMillis, TimeUnit.MILLISECONDS);
	}

	@Override
	public void run() {
		try {
			while (true) {
				Thread.sleep(CHECK_INTERVAL_MILLIS);
				if (Worker.isWorkerNeeded(queue.size())) {
					new Worker().start();
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
