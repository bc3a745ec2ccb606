/*
 * Pairs a daemon thread with a blocking queue: put enqueues a task and starts the thread on the
 * first one. run takes tasks in order and hands each to the subclass's runTask. While doing so it
 * holds the mutex when one is given, so tasks are serialized with other code that locks the same
 * object.
 */
package jutils.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.ArrayUtils;

/**
 * A daemon thread that runs the tasks put to it one after another, each under the mutex when
 * one is given. Its name is the prefix and a number.
 */
public abstract class NamedThread<T> extends Thread
{
	/**
	 * Shared by all subclasses, so numbers run across every NamedThread made: the first one is
	 * named prefix-1.
	 */
	private static final AtomicInteger COUNT = new AtomicInteger();

	private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
	private final Object mutex;

	protected NamedThread( String prefix, ThreadGroup group, Object mutex) {
		super( group, prefix + "-" + COUNT.incrementAndGet());
		this.mutex = mutex;
		setDaemon( true);
	}

	/** Runs one task. */
	protected abstract void runTask( T task) throws Exception;

	/** Queues the task; the thread starts with the first one. */
	public synchronized void put( T task) {
		queue.add( task);
		// put is synchronized so that two first puts at once cannot both call start, which would
		// throw IllegalThreadStateException.
		if ( getState() == State.NEW)
			start();
	}

	@Override
	public void run() {
		while ( true) {
			T task;
			try {
				task = queue.take();
			} catch ( InterruptedException e) {
				// An interrupt while waiting ends the thread, leaving any queued tasks unrun.
				return;
			}
			try {
				if ( mutex != null) {
					synchronized ( mutex) {
						runTask( task);
					}
				}
				else
					runTask( task);
			} catch ( Exception e) {
				// A task's exception is logged and the loop goes on with the next task.
				ArrayUtils.logError( getName() + ": task failed", e);
			}
		}
	}
}
