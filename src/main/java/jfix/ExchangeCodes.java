/*
 * Passes the SMART check on to Exchanges.isSmart.
 */
package jfix;

/**
 * Checks on exchange codes.
 */
public final class ExchangeCodes {

	private ExchangeCodes() {
	}

	public static boolean isSmart(String exchange) {
		return Exchanges.isSmart(exchange);
	}
}
