/*
 * Classifies exchange names by their text alone, without any lookup.
 */
package jfix;

/**
 * Checks on exchange names: SMART routing, and the generic names that stand for any exchange.
 */
public final class Exchanges {
	public static final String SMART = "SMART";
	/** The exchange of a request that takes the contract's data from any exchange. */
	public static final String ANY = "ANYEXCH";

	private Exchanges() {
	}

	public static boolean isSmart(String exchange) {
		// A case-insensitive prefix test: "smart" and "SMARTX" both match, and null never does.
		return exchange != null && exchange.toUpperCase().startsWith(SMART);
	}

	/** No exchange, or one that stands for any exchange. */
	public static boolean isGeneric(String exchange) {
		// "*" must match exactly and untrimmed, while ANY is matched ignoring case.
		return exchange == null || exchange.trim().isEmpty() || exchange.equals("*") || exchange.equalsIgnoreCase(ANY);
	}

	/** A named exchange: not empty and not generic. */
	public static boolean isKnown(String exchange) {
		return !isGeneric(exchange);
	}
}
