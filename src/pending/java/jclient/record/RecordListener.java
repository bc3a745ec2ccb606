package jclient.record;

import jclient.MarketEvent;

/**
 * Follows the market data record of a contract. A change of the record comes in as
 * onRecordChanged, which by default hands it to onUpdate; by default onUpdate keeps the latest
 * update so it can be read later. Subclasses override the one they need.
 */
public abstract class RecordListener {

    private volatile MarketEvent m_lastEvent;

    public void onRecordChanged(MarketEvent event) {
        onUpdate(event);
    }

    public void onUpdate(MarketEvent event) {
        m_lastEvent = event;
    }

    /** The latest update this listener kept, or null before the first. */
    public MarketEvent getLastEvent() {
        return m_lastEvent;
    }
}
