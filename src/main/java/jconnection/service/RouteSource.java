/*
 * The source of routes a farm connection works through, first to last.
 */
package jconnection.service;

import java.util.List;

/**
 * The routes a farm connection tries, in order.
 */
public interface RouteSource {

    List<Route> getRoutes();
}
