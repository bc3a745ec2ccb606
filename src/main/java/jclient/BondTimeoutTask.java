/*
 * Each run asks MarketDataObserver.checkMarketData. When it reports data, the observer's onTimeout
 * runs; otherwise restartBondTimer schedules the wait again with the same timeout, so the task
 * repeats until data appears.
 */
package jclient;

import obtator.jutils.thread.ScheduledTask;

/**
 * The timer of a MarketDataObserver waiting for a bond factor: while the contract's market data
 * does not flow yet, the wait starts again (the same task is scheduled anew); once it flows, the
 * wait ends as a timeout.
 */
class BondTimeoutTask implements ScheduledTask {

    final MarketDataObserver observer;
    final int timeout;

    BondTimeoutTask(MarketDataObserver observer, int timeout) {
        this.observer = observer;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        if (MarketDataObserver.checkMarketData(observer)) {
            observer.onTimeout();
        } else {
            MarketDataObserver.restartBondTimer(observer, timeout);
        }
    }
}
