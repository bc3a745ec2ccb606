/*
 * Runs queued tasks in order on one worker thread, which submit starts on first use and which
 * waits on this object's monitor while the queue is empty. submit and the worker share the queue
 * and the worker reference under that monitor. After each task the worker sleeps the pace outside
 * the lock.
 */
package jutils.thread;

import java.util.ArrayDeque;
import java.util.Deque;

import jutils.ArrayUtils;
import obtator.jutils.ThreadNames;

/**
 * Runs submitted tasks one after another on a daemon thread of its own, waiting the pace in
 * milliseconds after each task. A task submitted to run now goes to the front of the queue.
 */
public class BasePacer
{
	private final String name;
	private final int pace;
	private final Deque<Runnable> queue = new ArrayDeque<>();
	private Thread worker;

	public BasePacer( String name, int pace) {
		this.name = name;
		// A negative pace becomes 0, which skips the sleep after each task.
		this.pace = Math.max( 0, pace);
	}

	public static BasePacer create( String name, int pace) {
		return new BasePacer( name, pace);
	}

	public void execute( Runnable task) {
		submit( task, false);
	}

	/** Queues the task, at the front when now is true; starts the thread on first use. */
	public synchronized void submit( Runnable task, boolean now) {
		// Front insertion makes urgent tasks last in, first out: submitting A and then B with now
		// true runs B before A.
		if ( now)
			queue.addFirst( task);
		else
			queue.addLast( task);
		if ( worker == null) {
			worker = new ThreadNames( this::work, name);
			worker.setDaemon( true);
			worker.start();
		}
		notifyAll();
	}

	private void work() {
		while ( true) {
			Runnable task;
			synchronized ( this) {
				while ( queue.isEmpty()) {
					try {
						wait();
					} catch ( InterruptedException e) {
						// Clearing worker under the lock lets the next submit start a new thread,
						// which then takes the tasks still queued.
						worker = null;
						return;
					}
				}
				task = queue.removeFirst();
			}
			try {
				task.run();
			} catch ( RuntimeException e) {
				ArrayUtils.logError( name + ": task failed", e);
			}
			// The sleep is outside the lock, so submits are not held up meanwhile, and a task that
			// threw is still followed by the pace.
			if ( pace > 0)
				ArrayUtils.sleep( pace);
		}
	}
}
