package jutils;

/**
 * Logging for the application windows, as ArrayUtils.
 */
public final class AppUtils
{
	private AppUtils() {
	}

	public static void logError( String message) {
		ArrayUtils.logError( message);
	}
}
