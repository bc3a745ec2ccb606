/*
 * Forwards equal to ArrayUtils.equal and adds no null handling of its own.
 */
package jutils;

/**
 * Comparisons of objects that may be null, as ArrayUtils.
 */
public final class ObjectUtils
{
	private ObjectUtils() {
	}

	public static boolean equal( Object a, Object b) {
		return ArrayUtils.equal( a, b);
	}
}
