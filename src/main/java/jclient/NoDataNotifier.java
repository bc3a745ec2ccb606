/*
 * Reports that no price came to the observer's callback when run. The callback is read at run
 * time, not when this task is made.
 */
package jclient;

/**
 * Tells the callback of a MarketDataObserver that timed out without a fallback that no price came.
 */
class NoDataNotifier implements Runnable {

    final MarketDataObserver observer;

    NoDataNotifier(MarketDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        MarketDataObserver.getCallback(observer).onNoPrice();
    }
}
