/*
 * Collapses any number of start calls into one run per pace. start sets the requested flag and, on
 * first use, schedules a repeating check on the timer from createTimer. Each check goes through
 * checkOf, which clears the flag, and PacerTickTask, which runs the task. The flags live under the
 * pacer's monitor; the task itself runs outside it.
 */
package jutils.thread;

import java.util.Timer;

import jutils.ArrayUtils;
import jutils.async.NamedTimer;

/**
 * Runs a task on a timer thread at most once per pace: a start asks for a run, and a check
 * every pace runs the task once when one was asked for, while the pacer is active.
 */
public class PacerBase implements TaskHandle
{
	/**
	 * Made on the first getDefaultTimer call and shared by every pacer that does not override
	 * createTimer.
	 */
	private static Timer defaultTimer;

	private final Runnable task;
	private final int pace;
	private PeriodicCheckTask check;
	private boolean requested;
	private boolean active = true;
	private boolean destroyed;

	protected PacerBase( Runnable task, int delayMS) {
		this.task = task;
		// At least 1, since Timer.schedule rejects a period that is not positive.
		this.pace = Math.max( 1, delayMS);
	}

	public static PacerBase create( int pace, Runnable task) {
		return new PacerBase( task, pace);
	}

	/** The timer thread shared by pacers that have none of their own. */
	protected static synchronized Timer getDefaultTimer() {
		if ( defaultTimer == null)
			defaultTimer = new NamedTimer( "PacerBase", true);
		return defaultTimer;
	}

	/** The timer the checks run on. */
	protected Timer createTimer() {
		return getDefaultTimer();
	}

	/** Asks for a run; the first start also starts the checks. */
	@Override
	public synchronized void start() {
		if ( destroyed)
			return;
		requested = true;
		// createTimer is called once per pacer, on the first start. For example, with pace 100 and
		// starts at 10, 20 and 30 ms, the first check at 110 ms runs the task once.
		if ( check == null) {
			check = new PeriodicCheckTask( this, null);
			createTimer().schedule( check, pace, pace);
		}
	}

	@Override
	public synchronized void setActive( boolean active) {
		this.active = active;
	}

	@Override
	public synchronized void destroy() {
		destroyed = true;
		if ( check != null)
			check.cancel();
	}

	/** Runs the task when a run was asked for. */
	static void checkOf( PacerBase pacer) {
		synchronized ( pacer) {
			// While the pacer is inactive the request is kept, not dropped, so the first check
			// after setActive(true) runs the task.
			if ( !pacer.requested || !pacer.active || pacer.destroyed)
				return;
			pacer.requested = false;
		}
		new PacerTickTask( pacer).run();
	}

	static void tick( PacerBase pacer) {
		try {
			pacer.task.run();
		} catch ( RuntimeException e) {
			ArrayUtils.logError( "pacer task failed", e);
		}
	}
}
