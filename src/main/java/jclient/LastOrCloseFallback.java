/*
 * Reads the observer's record data through MarketDataObserver's static accessors and makes exactly
 * one callback call. With last 10.5 and close 10.2 it reports 10.5; with no last it reports 10.2;
 * with neither it calls onNoPrice.
 */
package jclient;

import jclient.record.RecordData;

/**
 * The fallback of a timed-out wait for the last price: the last price when there is one, else the
 * close; no price when there is neither.
 */
class LastOrCloseFallback implements Runnable {

    final MarketDataObserver observer;

    LastOrCloseFallback(MarketDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        RecordData data = MarketDataObserver.getContext(observer).recordData();
        PriceCallback callback = MarketDataObserver.getCallback(observer);
        if (data.hasLast()) {
            callback.onPrice(data.last());
        } else if (data.hasClose()) {
            callback.onPrice(data.close());
        } else {
            callback.onNoPrice();
        }
    }
}
