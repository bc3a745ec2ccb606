/*
 * Gives the '|' separator as a String for writing message templates.
 */
package jfix;

/**
 * How message templates are written: the field separator put before each tag.
 */
public final class FixFormat {
	public static final String SEPARATOR = String.valueOf(FixChars.SEPARATOR);

	private FixFormat() {
	}
}
