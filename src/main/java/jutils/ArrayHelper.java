/*
 * Holds a first-element helper that accepts null arrays; the private constructor blocks instances.
 */
package jutils;

/**
 * Small array helpers.
 */
public final class ArrayHelper
{
	private ArrayHelper() {
	}

	/** The first element of the array, or null for a null or empty array. */
	public static <T> T from( T[] array) {
		return array == null || array.length == 0 ? null : array[0];
	}
}
