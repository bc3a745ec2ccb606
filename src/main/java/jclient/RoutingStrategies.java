/*
 * Keeps the routing strategies offered for stock orders and for option orders. Each is held as a
 * read-only list, and a setter replaces the whole list.
 */
package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import belvalio.RoutingStrategy;

/**
 * The routing strategies new stock and option orders may be sent with, as the server offers them
 * for the session; SMART alone until the server names others.
 */
public class RoutingStrategies {

    /**
     * Starts as a one-element SMART list; singletonList is immutable, like the lists the setters
     * store.
     */
    private List<RoutingStrategy> m_stocks = Collections.singletonList(RoutingStrategy.SMART);
    private List<RoutingStrategy> m_options = Collections.singletonList(RoutingStrategy.SMART);

    public List<RoutingStrategy> forStocks() {
        return m_stocks;
    }

    public List<RoutingStrategy> forOptions() {
        return m_options;
    }

    /** Keeps the strategies the server offers for stock orders. */
    public void setStockStrategies(List<RoutingStrategy> strategies) {
        // Copies before wrapping, so later changes to the caller's list do not show here and
        // readers cannot change the stored list; a null argument throws in the ArrayList
        // constructor.
        m_stocks = Collections.unmodifiableList(new ArrayList<RoutingStrategy>(strategies));
    }

    /** Keeps the strategies the server offers for option orders. */
    public void setOptionStrategies(List<RoutingStrategy> strategies) {
        m_options = Collections.unmodifiableList(new ArrayList<RoutingStrategy>(strategies));
    }
}
