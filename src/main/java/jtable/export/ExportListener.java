package jtable.export;

/** Told how the data requests before an export progress, and when all data is there. */
public interface ExportListener {
    /** All requested market data has arrived (or the wait is over). */
    void onMarketDataReady();

    /** The share of the requested data that has arrived, 0 to 1. */
    void onProgress(double progress);
}
