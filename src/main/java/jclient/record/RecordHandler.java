/*
 * Chains onChange (the MarketRecordListener default) to onMessage to onRecord to
 * RecordListener.onUpdate. keepAliveAllowed comes from RecordListener and stays false unless
 * overridden.
 */
package jclient.record;

import jclient.MarketEvent;

/**
 * A record listener for a contract's market record: a message comes in as onMessage, which by
 * default hands it to onRecord; by default onRecord is handled like any update of the record.
 * Subclasses override the one they need.
 */
public abstract class RecordHandler extends RecordListener implements MarketRecordListener {

    @Override
    public void onMessage(MarketEvent event) {
        onRecord(event);
    }

    public void onRecord(MarketEvent event) {
        onUpdate(event);
    }
}
