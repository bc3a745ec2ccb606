/*
 * One blank-text test; trim also drops control characters, so a lone tab counts as empty.
 */
package jfix;

/**
 * Text checks of message values.
 */
public final class Strings {

	private Strings() {
	}

	/** Null, empty or only blanks. */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}
}
