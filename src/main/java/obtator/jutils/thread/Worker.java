/*
 * Runs a task repeatedly on its own named thread, sleeping the period after each run, until stop
 * sets a flag and interrupts the sleep.
 */
package obtator.jutils.thread;

import obtator.jutils.ThreadNames;

/**
 * A named thread that runs its task again and again, waiting the period between runs, until it
 * is stopped.
 */
public class Worker
{
	private final Thread thread;
	private final long periodMs;
	private final Runnable task;
	private volatile boolean stopped;

	Worker( String name, long periodMs, Runnable task) {
		this.periodMs = periodMs;
		this.task = task;
		// The thread is created here, but only start runs it; setDaemon must be called before
		// start.
		thread = new Thread( this::loop, ThreadNames.threadName( name));
	}

	private void loop() {
		// The task runs before the first sleep; an exception from the task ends the thread.
		while (!stopped) {
			task.run();
			try {
				Thread.sleep( periodMs);
			}
			catch (InterruptedException e) {
				// An interrupt during the sleep ends the loop at once, even while stopped is still
				// false.
				return;
			}
		}
	}

	public void setDaemon( boolean on) {
		thread.setDaemon( on);
	}

	public void start() {
		thread.start();
	}

	/** Ends the loop; a run under way completes first. */
	public void stop() {
		stopped = true;
		thread.interrupt();
	}
}
