/*
 * Forwards to ArrayUtils.invokeLater unchanged, so both queue tasks the same way.
 */
package jutils;

/**
 * Runs tasks on the event thread, as ArrayUtils.
 */
public final class EdtUtils
{
	private EdtUtils() {
	}

	public static void invokeLater( Runnable task) {
		ArrayUtils.invokeLater( task);
	}
}
