/*
 * Serves a route list fixed at construction, in the caller's order.
 */
package jconnection.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fixed list of routes, tried in the order given.
 */
public class RouteList implements RouteSource {

    private final List<Route> m_routes;

    public RouteList(List<Route> routes) {
        // Copying before wrapping means later changes to the caller's list do not show, and
        // callers of getRoutes cannot change it.
        m_routes = Collections.unmodifiableList(new ArrayList<Route>(routes));
    }

    @Override
    public List<Route> getRoutes() {
        return m_routes;
    }
}
