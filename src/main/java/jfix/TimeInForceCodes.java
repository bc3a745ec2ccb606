/*
 * Turns a time-in-force code into its name through TifCodes and never returns null: the preset
 * code '?', or any other code without a name, gives an empty string.
 */
package jfix;

/**
 * Time in force as basket files write it: the name of the FIX TimeInForce (59) code.
 */
public final class TimeInForceCodes {

	private TimeInForceCodes() {
	}

	/** DAY, GTC, OPG, IOC, FOK, GTX, GTD or MOC; empty for a code that is none of these. */
	public static String toCode(int tif) {
		String name = TifCodes.toName(tif);
		return name == null ? "" : name;
	}
}
