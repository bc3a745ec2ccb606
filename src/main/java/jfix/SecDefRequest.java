/*
 * Lookup request whose factory sets only the symbol and exchange; the id comes from the shared
 * LookupRequest counter.
 */
package jfix;

/**
 * Asks for the security definitions (contract details) of a symbol, on one exchange or on all.
 */
public class SecDefRequest extends LookupRequest {

	/** The definitions of the symbol on the exchange; null or empty exchange: on every exchange. */
	public static SecDefRequest forSymbol(String symbol, String exchange) {
		SecDefRequest req = new SecDefRequest();
		req.setSymbol(symbol);
		// An empty exchange is turned into null, so "" and null both ask for all exchanges.
		req.setExchange(exchange == null || exchange.isEmpty() ? null : exchange);
		return req;
	}
}
