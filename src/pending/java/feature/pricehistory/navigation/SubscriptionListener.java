package feature.pricehistory.navigation;

import jclient.RecordEventListener;

/**
 * Event listener that HistorySubscription registers under TickKeys.EVENT_KEY; it keeps a link back
 * to that subscription.
 */
class SubscriptionListener implements RecordEventListener {

    final HistorySubscription owner;

    SubscriptionListener(HistorySubscription historySubscription) {
        this.owner = historySubscription;
    }
}
