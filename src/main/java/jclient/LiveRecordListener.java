/*
 * Gates record changes on MarketDataObserver.checkMarketData, asked afresh for every event. While
 * that check is false, changes are dropped rather than queued, so the observer sees only changes
 * that arrive once data flows.
 */
package jclient;

import jclient.record.RecordListener;

/**
 * The record listener of a MarketDataObserver on live data: a change of the details is handed to
 * the observer only while the market data of the contract flows (its data farm is connected and
 * ready).
 */
class LiveRecordListener extends RecordListener {

    final MarketDataObserver observer;

    /** The second argument only marks the observer's own use of this constructor. */
    LiveRecordListener(MarketDataObserver observer, Object unused) {
        this.observer = observer;
    }

    @Override
    public void onRecordChanged(MarketEvent event) {
        if (MarketDataObserver.checkMarketData(observer)) {
            MarketDataObserver.dispatchResponse(observer, event);
        }
    }
}
