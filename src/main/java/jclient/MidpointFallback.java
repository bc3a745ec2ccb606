/*
 * Run when a midpoint wait times out. It reads the observer's current record data and hands the
 * observer's callback the best price available, tried in a fixed order.
 */
package jclient;

import jclient.record.RecordData;

/**
 * The fallback of a timed-out wait for the bid/ask midpoint: the midpoint when bid and ask are
 * there, else the last price, else the close; no price when there is none of them.
 */
class MidpointFallback implements Runnable {

    final MarketDataObserver observer;

    MidpointFallback(MarketDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        RecordData data = MarketDataObserver.getContext(observer).recordData();
        PriceCallback callback = MarketDataObserver.getCallback(observer);
        if (data.hasBid() && data.hasAsk()) {
            // Example: bid 99.5 and ask 100.5 give 100.0. With only a bid present, this branch is
            // skipped and the last price is tried instead.
            callback.onPrice((data.bid() + data.ask()) / 2);
        } else if (data.hasLast()) {
            callback.onPrice(data.last());
        } else if (data.hasClose()) {
            callback.onPrice(data.close());
        } else {
            callback.onNoPrice();
        }
    }
}
