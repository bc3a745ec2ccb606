/*
 * The base of the record listeners. The default chain onRecordChanged then onUpdate stores each
 * event, and setSource records which market data is followed. Both fields are volatile, so a
 * reader on another thread sees the latest event or source that was set.
 */
package jclient.record;

import jclient.MarketData;
import jclient.MarketEvent;

/**
 * Follows the market data record of a contract. A change of the record comes in as
 * onRecordChanged, which by default hands it to onUpdate; by default onUpdate keeps the latest
 * update so it can be read later. Subclasses override the one they need.
 */
public abstract class RecordListener implements RecordHolder {

    /**
     * Only the newest event is kept: each update overwrites it, so earlier events are no longer
     * available from getLastEvent.
     */
    private volatile MarketEvent m_lastEvent;
    private volatile MarketData m_source;

    public void onRecordChanged(MarketEvent event) {
        onUpdate(event);
    }

    public void onUpdate(MarketEvent event) {
        m_lastEvent = event;
    }

    /**
     * Whether the subscription may stay open (kept alive) after this listener is removed; not
     * unless a listener says so.
     */
    @Override
    public boolean keepAliveAllowed() {
        // A subclass must override this to return true for its subscription to stay open after it
        // is removed.
        return false;
    }

    /** The market data this listener follows, or null when not set. */
    public MarketData getSource() {
        return m_source;
    }

    public void setSource(MarketData source) {
        m_source = source;
    }

    /** The latest update this listener kept, or null before the first. */
    public MarketEvent getLastEvent() {
        return m_lastEvent;
    }
}
