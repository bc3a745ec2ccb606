/*
 * Forwards log and emptiness calls to ArrayUtils and adds two number checks.
 */
package jutils;

/**
 * Log and number helpers of the combo code.
 */
public final class ChMsg
{
	private ChMsg() {
	}

	public static void log( String message)                       { ArrayUtils.log( message); }
	public static void logError( String message)                  { ArrayUtils.logError( message); }
	public static void logException( String message, Throwable t) { ArrayUtils.logException( message, t); }
	public static boolean isNotEmpty( String s)                   { return ArrayUtils.isNotEmpty( s); }

	public static boolean approxEquals( double a, double b, double epsilon) {
		return Math.abs( a - b) <= epsilon;
	}

	/** The smallest power of ten, up to a million, that makes the ratio whole; 1 when none does. */
	public static double getIntegerMultiplier( double ratio) {
		// Tries 1, 10, 100 and so on up to 1e6, and keeps the first that brings the ratio within
		// 1e-6 of a whole number. For example 0.25 fails at 1 (0.25) and at 10 (2.5), then passes
		// at 100 (25), so 100 is returned.
		for ( double m = 1; m <= 1e6; m *= 10)
			if ( approxEquals( ratio * m, Math.round( ratio * m), 1e-6))
				return m;
		return 1;
	}
}
