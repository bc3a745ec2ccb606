/*
 * Lets a table row name its contract and say whether it wants market data, and if so whether a
 * snapshot suffices.
 */
package jclient;

/**
 * A row that can show market data for its contract: whether it wants the data, and whether a
 * snapshot is all it takes rather than a live subscription.
 */
public interface MarketDataRow {

    Contract getContract();

    boolean wantsMarketData();

    boolean isSnapshotOnly();
}
