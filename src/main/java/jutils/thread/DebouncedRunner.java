/*
 * Extends TaskQueue so that every request restarts its delay and each firing goes through a
 * DeferredCheckTask. trigger runs the task only after the triggered flag was set through
 * setTriggered. The flags requested, busy and triggered are guarded by this object's monitor and
 * are read and set by the package only through the static accessors.
 */
package jutils.thread;

import obtator.jutils.thread.TaskQueue;

/**
 * A task queue that runs its task once after a burst of requests: each request restarts the
 * delay.
 */
public class DebouncedRunner extends TaskQueue
{
	private final Runnable task;
	private boolean requested;
	private boolean busy;
	private boolean triggered;

	private DebouncedRunner( int delayMillis, Runnable task) {
		super( delayMillis, task);
		this.task = task;
	}

	/** A stopped runner for the task. */
	public static DebouncedRunner create( int delayMillis, Runnable task) {
		return new DebouncedRunner( delayMillis, task);
	}

	public static DebouncedRunner debounce( int delayMillis, Runnable task) {
		return create( delayMillis, task);
	}

	/** Asks for a run: the delay starts again. */
	@Override
	public synchronized void schedule() {
		requested = true;
		restart();
	}

	@Override
	public synchronized void restart() {
		// Setting requested here as well makes a direct restart count as a request, not only a
		// schedule call.
		requested = true;
		super.restart();
	}

	@Override
	protected void fire() {
		new DeferredCheckTask( this).run();
	}

	/** Runs the task when a check let it; a request made meanwhile arms the delay again. */
	void trigger() {
		synchronized ( this) {
			if ( !triggered)
				return;
			triggered = false;
			requested = false;
			busy = true;
		}
		// The task runs outside the lock, so requests from other threads or from the task itself
		// do not wait for it; finally clears busy even when the task throws.
		try {
			task.run();
		} finally {
			synchronized ( this) {
				busy = false;
			}
		}
	}

	static boolean isRequested( DebouncedRunner r) { synchronized ( r) { return r.requested; } }
	static boolean isBusy( DebouncedRunner r)      { synchronized ( r) { return r.busy; } }
	static void setTriggered( DebouncedRunner r, boolean value) { synchronized ( r) { r.triggered = value; } }
}
