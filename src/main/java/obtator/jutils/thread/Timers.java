/*
 * Runs a task once on the event dispatch thread after a delay, with no handle for cancelling it.
 */
package obtator.jutils.thread;

/**
 * Timed runs of user interface tasks, on the event thread.
 */
public final class Timers
{
	private Timers() {
	}

	/** Runs the task once on the event thread after the delay in milliseconds. */
	public static void schedule( int delayMs, Runnable task) {
		DelayedExecutor.runLater( delayMs, task);
	}
}
