/*
 * Adds no behaviour of its own: the observer and timeout go straight to LongTimeoutTask.
 */
package jclient;

/**
 * Ends a MarketDataObserver's wait of three seconds or less: the observer takes its fallback or
 * reports that no data came, as after a long wait.
 */
class ShortTimeoutTask extends LongTimeoutTask {

    ShortTimeoutTask(MarketDataObserver observer, int timeout) {
        super(observer, timeout);
    }
}
