/*
 * A static check that asks ClientApp afresh on every call; the class is never instantiated.
 */
package jclient;

/**
 * Whether the session may ask for historical data: it comes with charting.
 */
public final class HistoricalData {

    private HistoricalData() {
    }

    public static boolean isEnabled() {
        return ClientApp.isChartingAvailable();
    }
}
