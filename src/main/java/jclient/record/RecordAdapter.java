/*
 * Chains four hooks: onRecordChanged to onRecordChange to onEvent to RecordListener.onUpdate,
 * which keeps the latest event. Overriding one step cuts off the steps after it unless the
 * override calls super.
 */
package jclient.record;

import jclient.MarketEvent;

/**
 * A record listener that also handles the events of a subscription: a record change goes to
 * onEvent, which by default is handled like any update of the record. Subclasses override the one
 * they need.
 */
public abstract class RecordAdapter extends RecordListener implements EventHandler {

    /** A change of the record a listener was added to (addRecordListener) comes in as onRecordChange. */
    @Override
    public void onRecordChanged(MarketEvent event) {
        onRecordChange(event);
    }

    public void onRecordChange(MarketEvent event) {
        onEvent(event);
    }

    @Override
    public void onEvent(MarketEvent event) {
        onUpdate(event);
    }
}
