/*
 * Normalizes exchange and value texts and answers feature questions; the exchange question goes
 * through the ExchangeInfo registry.
 */
package jfix;

/**
 * Helpers for the exchange and value texts of order messages.
 */
public final class FeatureFlags {

	private FeatureFlags() {
	}

	/** The exchange as the program names it: trimmed and upper case; null stays null. */
	public static String mapExchange(String exchange) {
		return exchange == null ? null : exchange.trim().toUpperCase();
	}

	/** The value, or the code of the default type when the value is empty. */
	public static String valueOrDefault(String value, SecType defaultType) {
		// A blank value gives the type's code, so defaultType must be non-null in that case. A
		// value that is set is returned untrimmed.
		return value == null || value.trim().isEmpty() ? defaultType.code() : value;
	}

	/** The text trimmed; null when empty. */
	public static String normalize(String text) {
		if (text == null) {
			return null;
		}
		String t = text.trim();
		return t.isEmpty() ? null : t;
	}

	/** The exchange feature (ExchangeInfo.hasFeature) of native delta-neutral combos (picked here). */
	public static final int NATIVE_DELTA_NEUTRAL = 11;

	/** Whether the exchange offers native delta-neutral combos, as the server's exchange list says. */
	public static boolean isEnabledFor(String exchange) {
		// An exchange the registry does not know, or a null name, gives false.
		ExchangeInfo info = ExchangeInfo.find(exchange);
		return info != null && info.hasFeature(NATIVE_DELTA_NEUTRAL);
	}

	/** Whether a combo is priced by an algo feature: it names one. */
	public static boolean isEnabled(String feature) {
		// Only null and the empty string count as off; a blank feature such as " " counts as on.
		return feature != null && !feature.isEmpty();
	}
}
