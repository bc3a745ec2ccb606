/*
 * Runs when a price wait times out: it reads the observer's record data and reports one price, or
 * no price, through the observer's callback.
 */
package jclient;

import jclient.record.RecordData;

/**
 * The fallback of a timed-out wait for the close or the mark price: the close when there is one,
 * else the mark price; no price when there is neither.
 */
class CloseOrMarkFallback implements Runnable {

    final MarketDataObserver observer;

    CloseOrMarkFallback(MarketDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        RecordData data = MarketDataObserver.getContext(observer).recordData();
        PriceCallback callback = MarketDataObserver.getCallback(observer);
        if (data.hasClose()) {
            callback.onPrice(data.close());
        } else if (data.markPrice() != Double.MAX_VALUE) {
            callback.onPrice(data.markPrice());
        } else {
            callback.onNoPrice();
        }
    }
}
