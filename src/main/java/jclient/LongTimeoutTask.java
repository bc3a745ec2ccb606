/*
 * Calls the observer's onTimeout when run. The stored timeout, in milliseconds, is used here only
 * by toString, so a task made with 5000 reads market data timeout after 5000 ms.
 */
package jclient;

/**
 * Ends a MarketDataObserver's wait of more than three seconds: the observer takes its fallback or
 * reports that no data came.
 */
class LongTimeoutTask implements Runnable {

    final MarketDataObserver observer;
    final int timeout;

    LongTimeoutTask(MarketDataObserver observer, int timeout) {
        this.observer = observer;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        observer.onTimeout();
    }

    @Override
    public String toString() {
        return "market data timeout after " + timeout + " ms";
    }
}
