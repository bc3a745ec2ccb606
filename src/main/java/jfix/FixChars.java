package jfix;

/**
 * The characters of the tag=value messages: the program's sessions separate fields with '|';
 * messages read in may also use the FIX standard's SOH character.
 */
public final class FixChars {
	public static final char SEPARATOR = '|';
	public static final char SOH = '\u0001';
	public static final char EQUALS = '=';

	private FixChars() {
	}
}
