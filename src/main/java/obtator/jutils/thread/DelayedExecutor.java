/*
 * Starts a one-shot Swing Timer so the task runs on the event dispatch thread once the delay is
 * over.
 */
package obtator.jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task once on the event thread after a delay.
 */
public final class DelayedExecutor
{
	private DelayedExecutor() {
	}

	public static void runLater( int delayMs, Runnable task) {
		Timer timer = new Timer( delayMs, e -> task.run());
		// Without this the timer would run the task again every delayMs.
		timer.setRepeats( false);
		timer.start();
	}
}
