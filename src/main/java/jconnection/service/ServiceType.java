/*
 * Lists the two data service kinds, each with a fixed display name.
 */
package jconnection.service;

/**
 * The kinds of data service the client connects to besides the main server.
 */
public enum ServiceType {
    MARKET_DATA("MarketData"),
    HISTORICAL_DATA("HistoricalData");

    private final String m_name;

    /**
     * The display name differs from the constant name, e.g. HISTORICAL_DATA maps to
     * "HistoricalData".
     */
    ServiceType(String name) {
        m_name = name;
    }

    /** The name used for the service's threads and logs. */
    public String getName() {
        return m_name;
    }
}
