/*
 * Gives the '|' separator as a String for code that joins or splits message text.
 */
package jfix;

/**
 * The field delimiter of the program's tag=value messages, as text.
 */
public final class FixFields {
	public static final String FIELD_DELIMITER = String.valueOf(FixChars.SEPARATOR);

	private FixFields() {
	}
}
