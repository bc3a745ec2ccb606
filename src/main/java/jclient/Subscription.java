/*
 * Ties a set of record listeners to one contract. Listeners.add registers a listener on the
 * contract with a priority and remembers it, and remove undoes both steps. release removes every
 * remembered listener from the contract at once and logs it. The inner Listeners class shares the
 * outer contract and list.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.record.RecordListener;

/**
 * A subscription to the live record of one contract: the record listeners added through it (in
 * priority order, on the contract's details), all removed when the subscriber releases it.
 */
public class Subscription {
    private final Contract2 m_contract;
    private final Listeners m_listeners = new Listeners();

    public Subscription(Contract2 contract) {
        m_contract = contract;
    }

    public Contract2 getContract() {
        return m_contract;
    }

    public Listeners getListeners() {
        return m_listeners;
    }

    public void removeListener(RecordListener listener) {
        m_listeners.remove(listener);
    }

    /** The subscriber is done: every listener it added leaves the contract. */
    public void release(ClassLogger logger) {
        // Listeners already taken out through remove are no longer in the list, so they are not
        // removed from the contract a second time.
        for (RecordListener l : m_listeners.m_added)
            m_contract.removeListener(l);
        // After clearing, a second release removes nothing from the contract.
        m_listeners.m_added.clear();
        logger.log("released subscription of " + Contract2.describe(m_contract));
    }

    /** The record listeners of the subscription. */
    public class Listeners {
        /**
         * Copy-on-write, so release can iterate over the list while other code adds or removes
         * listeners.
         */
        private final List<RecordListener> m_added = new CopyOnWriteArrayList<RecordListener>();

        public void add(RecordListener listener, int priority) {
            m_added.add(listener);
            m_contract.addListener(listener, priority);
        }

        public void remove(RecordListener listener) {
            m_added.remove(listener);
            m_contract.removeListener(listener);
        }
    }
}
