/*
 * Queues subscriptions onto the Swing event thread. It tracks which contracts were actually
 * subscribed, passing itself as the subscriber so a contract can log through log(). SubscribeTask
 * runs later and reaches the package-level getState and subscribe accessors. deactivate switches
 * the state to INACTIVE first, then unsubscribes and forgets every tracked contract.
 */
package jclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.SwingUtilities;

import obtator.jutils.AppLogger;

/**
 * Subscribes contracts to their market data on the event thread, as the manager's subscriber
 * (the contract logs it); once deactivated it drops its subscriptions and skips those still queued.
 */
public class SubscriptionManager implements Logger {

    public enum State {
        ACTIVE, INACTIVE;

        public boolean isActive() {
            return this == ACTIVE;
        }
    }

    private final String m_name;
    private final Set<Contract2> m_subscribed = new CopyOnWriteArraySet<Contract2>();
    private volatile State m_state = State.ACTIVE;

    public SubscriptionManager(String name) {
        m_name = name;
    }

    /** Queues the subscription of the contract's market data. */
    public void request(Contract2 contract) {
        SwingUtilities.invokeLater(new SubscribeTask(this, contract));
    }

    /** Drops every subscription made; queued ones are skipped. */
    public void deactivate() {
        // The state is set before the loop, so getState already reports INACTIVE while the
        // subscriptions are being dropped.
        m_state = State.INACTIVE;
        for (Contract2 contract : m_subscribed) {
            contract.unsubscribe(this);
        }
        m_subscribed.clear();
    }

    @Override
    public void log(String message) {
        AppLogger.info(m_name + ": " + message);
    }

    static State getState(SubscriptionManager manager) {
        return manager.m_state;
    }

    static void subscribe(SubscriptionManager manager, Contract2 contract) {
        contract.subscribe(manager);
        // The contract is recorded only after contract.subscribe returns, so a subscribe that
        // throws leaves nothing for deactivate to undo.
        manager.m_subscribed.add(contract);
    }
}
