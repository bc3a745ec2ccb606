/*
 * Ties one contract to the listeners that follow it. Record listeners pass straight to the
 * contract, which keeps their priority order. Event listeners are grouped under caller keys, and
 * each new key-listener pair subscribes the listener to the contract's market data;
 * removeEventListener with the same key undoes that. The shared NONE instance stands for a view
 * that shows nothing.
 */
package jclient;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.record.RecordEventListener;
import jclient.record.RecordListener;

/**
 * The data record a view shows (a price history entry's record): the live market details of one
 * contract. Its listeners follow the details' record changes (record listeners, by priority) and
 * the events of the contract's market data (event listeners, kept under the key they were added
 * with). {@link #NONE} is the record of no contract: a view that shows nothing holds it.
 */
public class DataRecord {

    /**
     * Built once over Contract2.EMPTY; isNone compares by identity, so another record built on an
     * empty contract is not treated as none.
     */
    public static final DataRecord NONE = new DataRecord(Contract2.EMPTY);

    private final Contract2 m_contract;
    private final Listeners m_listeners = new Listeners();

    public DataRecord(Contract2 contract) {
        m_contract = contract;
    }

    /**
     * Treats null like NONE, so callers need no separate null check.
     */
    public static boolean isNone(DataRecord record) {
        return record == null || record == NONE;
    }

    public Contract2 getContract() {
        return m_contract;
    }

    public Listeners listeners() {
        return m_listeners;
    }

    /** The listeners of the record. */
    public class Listeners {

        /**
         * computeIfAbsent creates each key's set atomically on first use, so two threads adding
         * under a new key share one set.
         */
        private final Map<Object, Set<RecordEventListener>> m_eventListeners = new ConcurrentHashMap<Object, Set<RecordEventListener>>();

        /** The listener follows the changes of the contract's live details, heard in priority order. */
        public void addRecordListener(RecordListener listener, int priority) {
            m_contract.addRecordListener(listener, priority);
        }

        public void removeRecordListener(RecordListener listener) {
            m_contract.removeRecordListener(listener);
        }

        /** The listener hears each event of the contract's market data, kept under the key. */
        public void addEventListener(Object key, RecordEventListener listener) {
            // Set.add returns false for a listener already under this key, so a repeated add never
            // subscribes it a second time.
            if (m_eventListeners.computeIfAbsent(key, k -> new CopyOnWriteArraySet<RecordEventListener>()).add(listener)) {
                m_contract.getMarketData().subscribe(listener, 0);
            }
        }

        public void removeEventListener(Object key, RecordEventListener listener) {
            Set<RecordEventListener> listeners = m_eventListeners.get(key);
            // Unsubscribes only when the listener really was under this key; an unknown key or
            // listener leaves the market data untouched.
            if (listeners != null && listeners.remove(listener)) {
                m_contract.getMarketData().unsubscribe(listener);
            }
        }
    }
}
