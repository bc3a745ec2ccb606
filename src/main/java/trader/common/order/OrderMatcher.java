/*
 * Fixes an order source and an account at construction and exposes both unchanged. Subclasses
 * supply matches, and accepts simply hands on to it, so the two names always agree.
 */
package trader.common.order;

import jclient.SelectionModel;

import trader.order.OrderSource;

/**
 * Picks the orders of one tool (by their order source) out of the orders of the session.
 */
public abstract class OrderMatcher implements OrderCriteria {

    private final OrderSource m_source;
    private final String m_account;

    /** @param account the account whose orders are wanted; null for every account */
    protected OrderMatcher(OrderSource source, String account) {
        m_source = source;
        // Stored as given, null included; how an account is used is up to the subclass's matches.
        m_account = account;
    }

    public OrderSource getSource() {
        return m_source;
    }

    public String getAccount() {
        return m_account;
    }

    @Override
    public abstract boolean matches(SelectionModel order);

    /** The same as matches (the name the market depth model calls); hands on to it. */
    public boolean accepts(SelectionModel order) {
        return matches(order);
    }
}
