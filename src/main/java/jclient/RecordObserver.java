/*
 * Callback invoked with the market event of each record that changed.
 */
package jclient;

/**
 * Follows the market data records of contracts: told of each record that changed.
 */
public interface RecordObserver {

    void onRecord(MarketEvent event);
}
