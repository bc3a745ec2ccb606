/*
 * A static helper that is never instantiated; an order counts as routed when getRoute() returns a
 * non-null, non-empty string.
 */
package feature.destination;

import jclient.SelectionModel;

/**
 * Tells the orders that go to a destination of their own (a route beyond the exchange) from
 * those the exchange takes.
 */
public final class RowBuilder {
    private RowBuilder() {
    }

    public static boolean isRouted(SelectionModel order) {
        String route = order.getRoute();
        return route != null && route.length() > 0;
    }
}
