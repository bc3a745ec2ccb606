/*
 * Classifies a query's exchange as smart routing, any exchange, or one exchange.
 */
package jconnection.service;

/**
 * How a service query names where its data comes from: through smart routing (SMART), by the
 * security type on any exchange (BY_TYPE), or from one exchange (DIRECT).
 */
public enum DataKind {
    SMART,
    BY_TYPE,
    DIRECT;

    /** The kind of a query for that exchange: "SMART", any exchange ("ANYEXCH", "*", none) or one exchange. */
    public static DataKind forExchange(String exchange) {
        // Example: null, "", "*" and "ANYEXCH" give BY_TYPE, "SMART" gives SMART, and any other
        // name gives DIRECT; the comparison is case-sensitive.
        if (exchange == null || exchange.isEmpty() || "*".equals(exchange) || "ANYEXCH".equals(exchange)) {
            return BY_TYPE;
        }
        return "SMART".equals(exchange) ? SMART : DIRECT;
    }
}
