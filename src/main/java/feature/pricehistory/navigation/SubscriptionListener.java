/*
 * An event listener that only holds its owning history subscription and overrides nothing.
 */
package feature.pricehistory.navigation;

import jclient.record.RecordEventListener;

class SubscriptionListener extends RecordEventListener {

    final HistorySubscription owner;

    SubscriptionListener(HistorySubscription historySubscription) {
        this.owner = historySubscription;
    }
}
