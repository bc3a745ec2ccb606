/*
 * Turns a Side code into the name a column shows; any code other than '1', '2' or '5' shows as
 * empty text.
 */
package jfix;

/**
 * The names of the FIX Side (54) codes, as the columns show them.
 */
public final class FixSides {

	private FixSides() {
	}

	public static String getName(char side) {
		switch (side) {
		case '1':
			return "BUY";
		case '2':
			return "SELL";
		case '5':
			return "SSHORT";
		default:
			return "";
		}
	}
}
