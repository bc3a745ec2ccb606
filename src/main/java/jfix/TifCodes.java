/*
 * Maps time-in-force names to character codes by their position in NAMES, counting up from '0',
 * and maps codes back to names. The preset marker '?' falls outside that range, so it has no name.
 */
package jfix;

/**
 * The FIX TimeInForce (59) codes of orders, kept as the code's character value; '?' marks an
 * order whose time in force comes from its preset.
 */
public final class TifCodes {
	public static final int PRESET = '?';

	private static final String[] NAMES = { "DAY", "GTC", "OPG", "IOC", "FOK", "GTX", "GTD", "MOC" };

	private TifCodes() {
	}

	/** The code of a time in force name (DAY, GTC, OPG, IOC, FOK, GTX, GTD, MOC); DAY when unknown. */
	public static int toCode(String name) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(name)) {
				// The index becomes a digit code: "ioc" matches at index 3 and gives '3'. A null
				// or unknown name matches nothing and falls through to '0'.
				return '0' + i;
			}
		}
		return '0';
	}

	/** The name of a code; null when it is not one. */
	public static String toName(int code) {
		int i = code - '0';
		// '?' gives index 15, past the eight names, so toName returns null for the preset marker.
		return i >= 0 && i < NAMES.length ? NAMES[i] : null;
	}

	public static boolean isPresetTif(int code) {
		return code == PRESET;
	}
}
