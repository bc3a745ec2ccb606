/*
 * Tells routing destinations from real venues by combining the SMART check and the generic check
 * of Exchanges.
 */
package jfix;

/**
 * Checks on exchange names.
 */
public final class ExchangeUtils {

	private ExchangeUtils() {
	}

	/** A routing destination rather than a trading venue: SMART routing or any exchange. */
	public static boolean isVirtualExchange(String exchange) {
		// Null, blank and "*" count as virtual too.
		return Exchanges.isSmart(exchange) || Exchanges.isGeneric(exchange);
	}
}
