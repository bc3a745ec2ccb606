/*
 * Holds text values that message fields are compared with, such as the scaled quote unit.
 */
package jfix;

/**
 * Values of message fields the program compares against.
 */
public final class FixValues {
	/** The quote unit of a contract quoted in a scaled unit (its price times its quote scale). */
	// guess: the text of the unit is picked here
	public static final String SCALED_QUOTE_UNIT = "SCALED";

	private FixValues() {
	}
}
