/*
 * Gives a key fixed for the life of one program run, made from the class-load time written in base
 * 36.
 */
package obtator.jutils;

/**
 * The key of the running session (one run of the program), which session-wide caches such as
 * solleza.store.Store keep their entries under.
 */
public final class SessionInfo {
	/** Made once when the program starts (guess: the start time in base 36 is key enough). */
	private static final String KEY = Long.toString( System.currentTimeMillis(), 36);

	private SessionInfo() {
	}

	/**
	 * Returns the same text on every call within one run.
	 */
	public static String getKey() {
		return KEY;
	}
}
