/*
 * Static forwarders to ArrayUtils.parseDouble and ArrayUtils.parseInt that add no checks of their
 * own, so those methods' handling of blank or bad text applies unchanged.
 */
package jutils;

/**
 * Numbers from user text. Text that is blank or not a number gives the unset value of the type.
 */
public final class NumberParser
{
	private NumberParser() {
	}

	/** The number, commas ignored; Double.MAX_VALUE when there is none. */
	public static double parseDouble( String text) {
		return ArrayUtils.parseDouble( text);
	}

	/** The whole number; Integer.MAX_VALUE when there is none. */
	public static int parseInt( String text) {
		return ArrayUtils.parseInt( text);
	}
}
