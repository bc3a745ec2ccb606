/*
 * Static forwarders to ArrayUtils.isValid(double) and ArrayUtils.parseDouble.
 * NumberParser.parseDouble calls the same method, so both classes parse text alike.
 */
package jutils;

/**
 * Number checks and parsing, as ArrayUtils.
 */
public final class NumberUtils
{
	private NumberUtils() {
	}

	/** False for the "no value" marker Double.MAX_VALUE and for NaN. */
	public static boolean isValid( double value) {
		return ArrayUtils.isValid( value);
	}

	/** The number in the text (thousands commas allowed), as ArrayUtils.parseDouble reads it. */
	public static double parse( String text) {
		return ArrayUtils.parseDouble( text);
	}
}
