/*
 * Forwards each call unchanged to the ArrayUtils method of the same name, so both give the same
 * results.
 */
package jutils;

import java.util.Collection;

/**
 * The checks and warnings of ArrayUtils, under the name the scanner code uses.
 */
public final class BaseUtils
{
	private BaseUtils() {
	}

	public static boolean isEmpty( Collection<?> c)    { return ArrayUtils.isEmpty( c); }
	public static boolean equal( Object a, Object b)   { return ArrayUtils.equal( a, b); }
	public static void warning( String message)        { ArrayUtils.warning( message); }
}
