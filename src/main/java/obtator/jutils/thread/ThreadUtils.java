/*
 * Offers a delayed run on the event dispatch thread in one call and returns the TaskQueue, so the
 * caller can cancel or flush it.
 */
package obtator.jutils.thread;

/**
 * Thread helpers.
 */
public final class ThreadUtils
{
	private ThreadUtils() {
	}

	/** Runs the task on the event dispatch thread after the delay. */
	public static TaskQueue runLater( int delayMillis, Runnable task) {
		return TaskQueue.schedule( delayMillis, task);
	}
}
