/*
 * Holds one process-wide switch for detailed logging, read and written through static accessors.
 */
package obtator.jutils;

/**
 * Whether detailed log lines are written; off unless set.
 */
public final class LogSettings
{
	/**
	 * volatile so a change made on one thread is seen by readers on other threads without locking.
	 */
	private static volatile boolean detailEnabled;

	private LogSettings() {
	}

	public static boolean isDetailEnabled() {
		return detailEnabled;
	}

	public static void setDetailEnabled( boolean enabled) {
		detailEnabled = enabled;
	}
}
