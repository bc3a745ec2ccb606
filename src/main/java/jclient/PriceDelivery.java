/*
 * A Runnable that carries one price and, when run, passes it to onPrice of the observer's
 * callback.
 */
package jclient;

/**
 * Hands the price a MarketDataObserver found to its callback, on the client thread.
 */
class PriceDelivery implements Runnable {

    final MarketDataObserver observer;
    final double value;

    PriceDelivery(MarketDataObserver observer, double value) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        // The callback is looked up when the task runs, not when it is built.
        MarketDataObserver.getCallback(observer).onPrice(value);
    }
}
