package jfix;

/**
 * A tag=value message read in: its fields by FIX tag number.
 */
public interface ParsedMessage {
	/** The value of the tag, or null when the message has none. */
	String getString(int tag);

	/** The value of the tag as a number; 0 when absent or not a number. */
	int getInt(int tag);
}
