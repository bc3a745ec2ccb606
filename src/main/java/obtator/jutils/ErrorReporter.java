/*
 * report passes the message unchanged to ArrayUtils.reportError, the same call
 * AppLogger.reportError makes.
 */
package obtator.jutils;

import jutils.ArrayUtils;

/**
 * Reports an error that should not happen: it goes to the log as an error report.
 */
public final class ErrorReporter
{
	private ErrorReporter() {
	}

	public static void report( String message) {
		ArrayUtils.reportError( message);
	}
}
