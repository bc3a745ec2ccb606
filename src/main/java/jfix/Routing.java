/*
 * Static helper that builds the text key historical-data queries are routed by.
 */
package jfix;

/**
 * The key historical-data queries are routed by: exchange and security type.
 */
public final class Routing {

	private Routing() {
	}

	/** "exchange:TYPE", e.g. "SMART:STK"; a missing exchange is written "*". */
	public static String buildKey(String exchange, SecType secType) {
		// (null, null) gives "*:", and ("", STK) gives "*:" followed by the type's toString.
		return (exchange == null || exchange.isEmpty() ? "*" : exchange) + ":" + (secType == null ? "" : secType.toString());
	}
}
