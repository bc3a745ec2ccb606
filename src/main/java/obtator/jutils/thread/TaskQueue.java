/*
 * Wraps a one-shot Swing Timer that runs one task on the event dispatch thread when its delay
 * ends. schedule arms it only when idle, so repeated calls within the delay run the task once at
 * the first deadline; restart re-arms it so the delay counts from the latest call. flush runs a
 * pending task at once on the caller's thread, and the stop family cancels it. The static schedule
 * and its aliases create and arm in one step, while create leaves the queue idle.
 */
package obtator.jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs one task on the event dispatch thread after a delay. create() makes a stopped queue that
 * schedule() or restart() arm; the static schedule() arms a new one at once.
 */
public class TaskQueue implements ActionListener
{
	private final Runnable task;
	private final Timer timer;

	protected TaskQueue( int delayMillis, Runnable task) {
		this.task = task;
		// Negative delays are clamped to zero.
		this.timer = new Timer( Math.max( 0, delayMillis), this);
		// One-shot: after firing, the timer stays idle until it is armed again.
		this.timer.setRepeats( false);
	}

	/** A stopped queue for the task. */
	public static TaskQueue create( int delayMillis, Runnable task) {
		return new TaskQueue( delayMillis, task);
	}

	/** Runs the task once after the delay; the returned queue can cancel it. */
	public static TaskQueue schedule( int delayMillis, Runnable task) {
		TaskQueue queue = new TaskQueue( delayMillis, task);
		queue.restart();
		return queue;
	}

	public static TaskQueue start( int delayMillis, Runnable task)         { return schedule( delayMillis, task); }
	public static TaskQueue scheduleAfter( int delayMillis, Runnable task) { return schedule( delayMillis, task); }
	public static TaskQueue runLater( int delayMillis, Runnable task)      { return schedule( delayMillis, task); }

	@Override
	public void actionPerformed( ActionEvent e) {
		fire();
	}

	/** Runs the task; called on the event dispatch thread when the delay is over. */
	protected void fire() {
		task.run();
	}

	/** Arms the queue unless it is armed already, so calls in a burst run the task once. */
	public void schedule() {
		// Example with delay 300: calls at 0 and 200 ms run the task once, at 300 ms.
		if ( !timer.isRunning())
			timer.start();
	}

	/** Arms the queue anew: the delay starts again now. */
	public void restart() {
		// Example with delay 300: calls at 0 and 200 ms run the task once, at 500 ms.
		timer.restart();
	}

	public void start() {
		restart();
	}

	public boolean isPending() {
		return timer.isRunning();
	}

	/** Runs a pending task now, on this thread. */
	public void flush() {
		if ( timer.isRunning()) {
			// The timer is stopped before fire so it cannot also run the task later.
			timer.stop();
			fire();
		}
	}

	public void cancel()   { timer.stop(); }
	public void stop()     { timer.stop(); }
	public void shutdown() { timer.stop(); }
	public void destroy()  { timer.stop(); }
}
