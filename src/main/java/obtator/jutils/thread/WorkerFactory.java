/*
 * Builds unstarted periodic workers named after the task's class; an anonymous class has an empty
 * simple name, so its thread gets a numbered name.
 */
package obtator.jutils.thread;

/**
 * Creates workers; they start only when asked to.
 */
public final class WorkerFactory
{
	private WorkerFactory() {
	}

	/** A worker that runs the task every periodMs milliseconds, named after the task's class. */
	public static Worker createPeriodic( int periodMs, Runnable task) {
		return new Worker( task.getClass().getSimpleName(), periodMs, task);
	}
}
