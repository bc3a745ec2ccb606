package jclient;

/**
 * Ends a MarketDataObserver's wait of three seconds or less: the observer takes its fallback or
 * reports that no data came.
 */
class ShortTimeoutTask implements Runnable {

    final MarketDataObserver observer;
    final int timeout;

    ShortTimeoutTask(MarketDataObserver observer, int timeout) {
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
