/*
 * Each method forwards straight to ArrayUtils, so logging and scheduling behave the same through
 * either class.
 */
package jutils;

/**
 * Logging and run-later for the application windows, as ArrayUtils.
 */
public final class AppUtils
{
	private AppUtils() {
	}

	public static void logError( String message) {
		ArrayUtils.logError( message);
	}

	/** Runs the task later on the event dispatch thread. */
	public static void runLater( Runnable task) {
		ArrayUtils.runLater( task);
	}
}
