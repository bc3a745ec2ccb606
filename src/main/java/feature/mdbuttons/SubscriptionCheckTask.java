/*
 * Runnable that ends a delayed check: it reads the subscriber's state, tears the subscriber down
 * and passes the result to the context's callback.
 */
package feature.mdbuttons;

/** Ends a delayed subscription check: drops the listeners and tells the callback. */
class SubscriptionCheckTask implements Runnable {
    final DelayedMarketDataSubscriber subscriber;

    SubscriptionCheckTask(DelayedMarketDataSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // Read before destroy, so the callback gets the state seen during the watch rather than
        // after teardown.
        boolean active = subscriber.isActive();
        subscriber.destroy();
        subscriber.context.callback.onSubscriptionChecked(subscriber.context.contract, active);
    }
}
