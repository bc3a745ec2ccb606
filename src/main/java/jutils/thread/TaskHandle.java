package jutils.thread;

import obtator.trader.common.DialogCallback;

/**
 * Handle for a paced task created by a {@link PacerFactory}.
 */
public interface TaskHandle extends DialogCallback {
	/**
	 * @param active the new active state
	 */
	public void setActive(boolean active);

	/**
	 * Starts the underlying task.
	 */
	public void start();
}
