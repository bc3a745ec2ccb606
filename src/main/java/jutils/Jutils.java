/*
 * Static helpers: one program-wide lock object, plus log and isValid overloads that forward
 * unchanged to ArrayUtils.
 */
package jutils;

/**
 * The shared lock of market data subscription changes, and logging and value checks as in
 * ArrayUtils.
 */
public final class Jutils
{
	/**
	 * Created once when the class loads, so every caller that synchronizes on lock() excludes
	 * every other caller, whatever data each of them guards.
	 */
	private static final Object LOCK = new Object();

	private Jutils() {
	}

	/** The lock held while subscriptions of a contract are changed. */
	public static Object lock() {
		return LOCK;
	}

	public static void log( String message) {
		ArrayUtils.log( message);
	}

	public static boolean isValid( int value)    { return ArrayUtils.isValid( value); }
	public static boolean isValid( long value)   { return ArrayUtils.isValid( value); }
	public static boolean isValid( double value) { return ArrayUtils.isValid( value); }
}
