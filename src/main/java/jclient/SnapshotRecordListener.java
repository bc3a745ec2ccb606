/*
 * Bridges record change events to a MarketDataObserver's static dispatch, one event per call.
 */
package jclient;

import jclient.record.RecordListener;

/**
 * The record listener of a MarketDataObserver in snapshot mode: every change of the details is
 * handed to the observer, which checks whether the value it waits for has come.
 */
class SnapshotRecordListener extends RecordListener {

    final MarketDataObserver observer;

    /** The second argument only marks the observer's own use of this constructor. */
    SnapshotRecordListener(MarketDataObserver observer, Object unused) {
        this.observer = observer;
    }

    @Override
    public void onRecordChanged(MarketEvent event) {
        // Called for every change, not only the awaited one, on whatever thread delivers the
        // event.
        MarketDataObserver.dispatchResponse(observer, event);
    }
}
