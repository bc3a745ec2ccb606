package feature.pricehistory.navigation;

import feature.pricehistory.PriceHistoryEntry;

import torlerel.TickKeys;

import java.util.concurrent.atomic.AtomicReference;

import jclient.record.RecordListener;
import jclient.DataRecord;
import jclient.record.RecordEventListener;

/**
 * Subscribes listeners to the data record of the current price history entry.
 */
final class HistorySubscription {

    private final PriceHistoryNavigator owner;
    private final AtomicReference<PriceHistoryEntry> historyRef;
    /**
     * NONE marks "no subscription". unsubscribe skips it.
     */
    private DataRecord currentState = DataRecord.NONE;
    private final RecordListener tickListener = new HistoryTickListener(this);
    private final RecordEventListener eventListener = new SubscriptionListener(this);

    /**
     * Constructor.
     * 
     * @param historyRef reference to the current history entry
     * @param owner the navigator
     */
    public HistorySubscription(final AtomicReference<PriceHistoryEntry> historyRef, final PriceHistoryNavigator owner) {
        this.historyRef = historyRef;
        this.owner = owner;
    }

    /**
     * Refreshes the subscriptions based on the current history entry.
     */
    public void refresh() {

        final PriceHistoryEntry entry = historyRef.get();
        // A null entry drops the current subscription once. Later null refreshes return early.
        if (entry == null) {
            if (DataRecord.isNone(currentState)) {
                return;
            }
            unsubscribe();
            currentState = DataRecord.NONE;
            return;
        }

        // The records are compared by reference, not by equals.
        if (currentState == entry.getDataRecord()) {
            // If there was a subscription object already with the same price
            // group, there is no need to re-subscribe.
            return;
        }
        // The old listeners must be removed before currentState is replaced. Otherwise they would
        // stay on the old record.
        unsubscribe();

        currentState = entry.getDataRecord();

        subscribe();
    }

    public void dispose() {
        unsubscribe();
        // Resetting to NONE lets a later refresh subscribe again, even to the same record.
        currentState = DataRecord.NONE; 
    }

    private void subscribe() {
        currentState.listeners().addRecordListener(
                this.tickListener, 6);
        currentState.listeners().addEventListener(TickKeys.EVENT_KEY, this.eventListener);
    }

    private void unsubscribe() {
        if (DataRecord.isNone(currentState)) {
            return;
        }
        currentState.listeners().removeRecordListener(
                this.tickListener);
        currentState.listeners().removeEventListener(TickKeys.EVENT_KEY, this.eventListener);
    }

    /**
     * Removes the listeners but keeps currentState. A following refresh with the same record will
     * therefore not subscribe again.
     */
    static void detach(HistorySubscription subscription) {
        subscription.unsubscribe();
    }

    static AtomicReference<PriceHistoryEntry> getHistoryRef(HistorySubscription subscription) {
        return subscription.historyRef;
    }

    static PriceHistoryNavigator getOwner(HistorySubscription subscription) {
        return subscription.owner;
    }
}
