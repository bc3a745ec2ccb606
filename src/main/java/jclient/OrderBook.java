/*
 * Collects every order it is told of into a list under its own lock, ignoring repeats, and answers
 * snapshot and match queries from that list. getOrders and getAllModels return the same kind of
 * fresh array copy, so callers can iterate it while new orders arrive.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

import trader.common.order.OrderMatcher;

/**
 * Every order of the session. It listens to the order manager, which tells it of each new order
 * the order feed reports.
 */
public class OrderBook implements SelectionListener {

    private final List<SelectionModel> m_orders = new ArrayList<SelectionModel>();

    @Override
    public synchronized void orderAdded(SelectionModel order) {
        // A repeat notice for the same order is ignored, so each order appears once, at the
        // position of its first notice.
        if (!m_orders.contains(order)) {
            m_orders.add(order);
        }
    }

    /** Every order of the session, oldest first. */
    /** The orders of the book (the blotter's orders). */
    public SelectionModel[] getOrders() {
        return getAllModels();
    }

    public synchronized SelectionModel[] getAllModels() {
        return m_orders.toArray(new SelectionModel[m_orders.size()]);
    }

    /** Whether an order of the session matches. */
    public synchronized boolean hasOrders(OrderMatcher matcher) {
        // Stops at the first match. The lock is held throughout, so matcher code runs under the
        // book's lock, and orderAdded waits until the scan ends.
        for (SelectionModel order : m_orders) {
            if (matcher.matches(order)) {
                return true;
            }
        }
        return false;
    }
}
