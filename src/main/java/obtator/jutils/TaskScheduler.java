/*
 * Runs a Runnable once on a new daemon thread after sleeping for the delay; schedule both creates
 * and starts it.
 */
package obtator.jutils;

/**
 * Runs one task on its own daemon thread after a delay; interrupting the thread before the
 * delay is over cancels the task.
 */
public class TaskScheduler extends ThreadNames
{
	private final long delayMillis;
	private final Runnable task;

	private TaskScheduler( String name, long delayMillis, Runnable task) {
		super( name);
		this.delayMillis = delayMillis;
		this.task = task;
		// Daemon, so a task still waiting does not keep the JVM alive at exit.
		setDaemon( true);
	}

	/** Starts a thread of the name that runs the task after the delay. */
	public static TaskScheduler schedule( String name, long delayMillis, Runnable task) {
		TaskScheduler scheduler = new TaskScheduler( name, delayMillis, task);
		scheduler.start();
		return scheduler;
	}

	@Override
	public void run() {
		try {
			// A delay of zero or less runs the task at once.
			if ( delayMillis > 0)
				Thread.sleep( delayMillis);
		} catch ( InterruptedException e) {
			// Interrupted while sleeping: the task is skipped and the thread ends.
			return;
		}
		// Exceptions thrown by the task are not caught here and end this thread.
		task.run();
	}
}
