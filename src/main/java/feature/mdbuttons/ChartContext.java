/*
 * Runnable that, when run, makes a new delayed market data subscriber bound to itself, subscribes
 * it to the stored contract, and then calls its subscribe-delay step.
 */
package feature.mdbuttons;

import jclient.Contract;

/** Watches one contract's market data for a while and then tells the callback what it saw. */
class ChartContext implements Runnable {
    final SubscriptionCallback callback;
    final Contract contract;

    ChartContext(SubscriptionCallback callback, Contract contract) {
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void run() {
        DelayedMarketDataSubscriber subscriber = new DelayedMarketDataSubscriber(this);
        subscriber.subscribe(contract);
        subscriber.onSubscribeDelay();
    }
}
