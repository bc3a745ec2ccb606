/*
 * Holds the window's current AccountSubscription in a volatile field, so a change made on one
 * thread is seen by readers on others.
 */
package jtable.row;

import jalrotor.AccountSubscription;

/** A window of row tables that shows one account subscription: the session's account or an advisor group. */
public class RowTableWindow {
    private volatile AccountSubscription m_subscription = AccountSubscription.DEFAULT;

    public AccountSubscription subscription() {
        return m_subscription;
    }

    public void setSubscription(AccountSubscription subscription) {
        // A null argument falls back to DEFAULT, so subscription() never returns null.
        m_subscription = subscription == null ? AccountSubscription.DEFAULT : subscription;
    }
}
