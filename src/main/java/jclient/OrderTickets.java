/*
 * Keeps open order tickets in a concurrent map keyed by order id. A later ticket for the same id
 * replaces the earlier one.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import trader.order.OrderTicket;

/**
 * The order tickets that are open, by the id of their order. A ticket is added when it opens and
 * removed when it closes.
 */
public class OrderTickets {

    private final Map<Integer, OrderTicket> m_tickets = new ConcurrentHashMap<Integer, OrderTicket>();

    public void add(OrderTicket ticket) {
        m_tickets.put(Integer.valueOf(ticket.getOrderId()), ticket);
    }

    public void remove(OrderTicket ticket) {
        // The two-argument remove only removes the entry if the id still maps to this ticket, so
        // closing a replaced ticket leaves the newer one in place.
        m_tickets.remove(Integer.valueOf(ticket.getOrderId()), ticket);
    }

    /** The open ticket of this order, or null when none is open. */
    public OrderTicket find(int orderId) {
        return m_tickets.get(Integer.valueOf(orderId));
    }
}
