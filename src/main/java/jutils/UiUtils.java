/*
 * Forwards each event-thread, comparison and dialog call unchanged to the ArrayUtils method of the
 * same name and returns its result, so both names reach one implementation and behave identically.
 */
package jutils;

/**
 * The dialog and event-thread helpers of ArrayUtils, under the name the window code uses.
 */
public final class UiUtils
{
	private UiUtils() {
	}

	public static void runOnEdt( Runnable r)                        { ArrayUtils.runOnEdt( r); }
	public static boolean isEqual( Object a, Object b)              { return ArrayUtils.isEqual( a, b); }
	public static boolean matches( String text, String other)       { return ArrayUtils.matches( text, other); }
	public static void showMessage( Object parent, String message)  { ArrayUtils.showMessage( parent, message); }
	public static boolean confirm( Object parent, String message)   { return ArrayUtils.confirm( parent, message); }
}
