/*
 * Pairs a non-repeating Swing timer with volatile flags that any thread may set. start arms the
 * timer on the dispatch thread and posts a PacerRunTask when called from elsewhere. onTimerOf runs
 * the task only if the pacer is active and not destroyed.
 */
package jutils.thread;

import java.awt.EventQueue;

import javax.swing.Timer;

/**
 * Runs a task on the event dispatch thread at most once per pace: a start or schedule arms a
 * timer unless it is armed already, and the task runs when it fires, while the pacer is active.
 */
public class UiPacer implements TaskHandle
{
	private final int pace;
	private final Runnable task;
	private final Timer timer;
	private volatile boolean active = true;
	private volatile boolean destroyed;

	private UiPacer( int pace, Runnable task) {
		this.pace = pace;
		this.task = task;
		// A negative pace becomes a 0 ms delay, while the pace field keeps the value as given for
		// getPaceOf: -5 gives -5 there.
		this.timer = new Timer( Math.max( 0, pace), new PacerActionListener( this));
		this.timer.setRepeats( false);
	}

	public static UiPacer create( int pace, Runnable task) {
		return new UiPacer( pace, task);
	}

	/** Arms the timer unless it is armed; from another thread the arming is posted. */
	@Override
	public void start() {
		if ( destroyed)
			return;
		if ( !EventQueue.isDispatchThread()) {
			EventQueue.invokeLater( new PacerRunTask( this));
			return;
		}
		if ( !timer.isRunning())
			timer.start();
	}

	public void schedule() {
		start();
	}

	@Override
	public void setActive( boolean active) {
		this.active = active;
	}

	@Override
	public void destroy() {
		// The flag is set before the stop is posted, so onTimerOf runs nothing even if the timer
		// fires before the stop takes effect.
		destroyed = true;
		EventQueue.invokeLater( timer::stop);
	}

	static void onTimerOf( UiPacer pacer) {
		if ( pacer.active && !pacer.destroyed)
			pacer.task.run();
	}

	static int getPaceOf( UiPacer pacer) {
		return pacer.pace;
	}

	static Runnable getTaskOf( UiPacer pacer) {
		return pacer.task;
	}
}
