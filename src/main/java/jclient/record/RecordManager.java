/*
 * Keeps a set of net pricing listeners and tells every one of them when the configuration changes.
 */
package jclient.record;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The market data records of the session as their users follow them: the listeners are told when
 * the net pricing configuration changes, so prices shown net of fees are worked out again.
 */
public class RecordManager {
    /**
     * Copy-on-write: a fire walks a snapshot, so listeners can add or remove themselves during the
     * call without ConcurrentModificationException. A listener added during a fire is first told
     * on the next one.
     */
    private final CopyOnWriteArrayList<NetPricingListener> listeners = new CopyOnWriteArrayList<NetPricingListener>();

    public void addListener(NetPricingListener listener) {
        // addIfAbsent compares by equals, so adding the same listener twice keeps one entry and it
        // is told once.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(NetPricingListener listener) {
        listeners.remove(listener);
    }

    /** The net pricing configuration changed: every listener is told. */
    public void fireNetPricingConfigChanged() {
        // A listener that throws ends the loop, and the listeners after it are not told.
        for (NetPricingListener listener : listeners) {
            listener.onNetPricingConfigChanged();
        }
    }
}
