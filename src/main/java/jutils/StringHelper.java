/*
 * Forwards isEmpty and areEqual unchanged to ArrayUtils, so the results match those methods
 * exactly.
 */
package jutils;

/**
 * The text checks of ArrayUtils, under the name the calendar code uses.
 */
public final class StringHelper
{
	private StringHelper() {
	}

	public static boolean isEmpty( String s)            { return ArrayUtils.isEmpty( s); }
	public static boolean areEqual( Object a, Object b) { return ArrayUtils.areEqual( a, b); }
}
