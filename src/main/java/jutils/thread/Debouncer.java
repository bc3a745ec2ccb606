/*
 * Exposes only schedule and destroy of a DebouncedRunner it owns, so callers cannot reach the
 * TaskQueue methods the runner inherits.
 */
package jutils.thread;

/**
 * Runs a task once after a burst of requests, the delay restarting with each request (a
 * DebouncedRunner), until destroyed.
 */
public final class Debouncer
{
	private final DebouncedRunner runner;

	private Debouncer( DebouncedRunner runner) {
		this.runner = runner;
	}

	public static Debouncer create( int delayMillis, Runnable task) {
		return new Debouncer( DebouncedRunner.create( delayMillis, task));
	}

	/** Asks for a run: the delay starts again. */
	public void schedule() {
		runner.schedule();
	}

	/** Drops a pending run. */
	public void destroy() {
		runner.destroy();
	}
}
