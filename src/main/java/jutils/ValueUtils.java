/*
 * Forwards the validity and emptiness checks to ArrayUtils, and compares two numbers within a
 * tolerance.
 */
package jutils;

/**
 * Checks on values that may be unset: Double.MAX_VALUE or NaN for a number, null or "" for a
 * text.
 */
public final class ValueUtils
{
	private ValueUtils() {
	}

	public static boolean isValid( double value) {
		return ArrayUtils.isValid( value);
	}

	public static boolean isNotEmpty( String text) {
		return ArrayUtils.isNotEmpty( text);
	}

	/** True when the two values differ by no more than the tolerance. */
	public static boolean isEqual( double a, double b, double tolerance) {
		// The bound is inclusive: with tolerance 0.5, the values 2 and 2.5 are equal. A NaN on
		// either side makes the result false.
		return Math.abs( a - b) <= tolerance;
	}
}
