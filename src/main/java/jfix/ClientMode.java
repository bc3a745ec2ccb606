/*
 * Tells whether the restricted system property is set.
 */
package jfix;

/**
 * How the program was started: restricted (-Dtrader.restricted=true) hides the developer tools.
 */
public final class ClientMode {
	public static final String RESTRICTED_PROPERTY = "trader.restricted";

	private ClientMode() {
	}

	public static boolean isRestricted() {
		// Boolean.getBoolean is true only when the property equals "true" in any letter case; a
		// missing or other value gives false.
		return Boolean.getBoolean(RESTRICTED_PROPERTY);
	}
}
