/*
 * Passes log, text and message calls on to ArrayUtils; only the three-argument showMessage adds
 * logic of its own.
 */
package jutils;

/**
 * The log and message helpers of ArrayUtils, under the name the hotkey code uses.
 */
public final class Utils
{
	private Utils() {
	}

	public static void logError( String message)                   { ArrayUtils.logError( message); }
	public static void logWarning( String message)                 { ArrayUtils.logWarning( message); }
	public static boolean isNotEmpty( String s)                    { return ArrayUtils.isNotEmpty( s); }
	public static void showMessage( Object parent, String message) { ArrayUtils.showMessage( parent, message); }

	/** Shows the message about the item; {0} in the message is the item. */
	public static void showMessage( Object parent, String message, String item) {
		// With a {0} placeholder, the message and a one-item array go to ArrayUtils.format;
		// without one, the item is appended after a space, so "Cannot load" and "x" show "Cannot
		// load x".
		ArrayUtils.showMessage( parent, message.contains( "{0}") ? ArrayUtils.format( message, new String[] { item}) : message + " " + item);
	}
}
