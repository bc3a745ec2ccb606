/*
 * Holds the routes the server sent, from query pattern to service, in the order they were added.
 * findRoute returns the service of the first matching pattern. Work registered through whenReady
 * waits until the first route arrives, then runs. A separate per-service list of disconnect
 * listeners is kept, and readers get copies of it. All shared state is guarded by the table's own
 * lock, and callbacks run outside that lock.
 */
package rallero;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jconnection.service.ServiceCallback;
import jconnection.service.ServiceId;
import jconnection.service.ServiceMatcher;
import jconnection.service.ServiceQuery;
import jconnection.service.ServiceScope;
import jconnection.service.ServiceType;

/**
 * The routes of the data services as the server sent them: which service serves a query pattern.
 * Work that needs the routes waits until they are set; listeners are kept per service and told
 * when its connection changes.
 */
public class RouteTable {
	/**
	 * A LinkedHashMap keeps the order routes were added, so the earliest matching pattern wins in
	 * findRoute. Re-adding a pattern replaces its service but keeps its original position.
	 */
	private final Map<ServiceQuery, ServiceId> routes = new LinkedHashMap<ServiceQuery, ServiceId>();
	/**
	 * Callbacks wait here only while the table has no routes at all.
	 */
	private final List<ServiceCallback> waiting = new ArrayList<ServiceCallback>();
	/**
	 * Each service's listeners live in their own list, which stays in the map even after its last
	 * listener is removed.
	 */
	private final Map<ServiceId, List<DisconnectListener>> listeners = new HashMap<ServiceId, List<DisconnectListener>>();

	/** Adds a route; the work waiting for routes of its service type runs. */
	public void addRoute(ServiceQuery pattern, ServiceId service) {
		List<ServiceCallback> ready;
		synchronized (this) {
			// Every waiting callback is released by any new route, whatever that route's service
			// type.
			routes.put(pattern, service);
			// The waiting list is copied and cleared under the lock, then run outside it. A
			// callback therefore does not hold the lock while it runs, and a callback that calls
			// whenReady again runs at once.
			ready = new ArrayList<ServiceCallback>(waiting);
			waiting.clear();
		}
		for (ServiceCallback callback : ready) {
			callback.onComplete();
		}
	}

	public synchronized boolean hasRoutes(ServiceType type) {
		for (ServiceQuery pattern : routes.keySet()) {
			if (pattern.getServiceType() == type) {
				return true;
			}
		}
		return false;
	}

	/** Runs the callback once the table has routes: now, or when the first route comes. */
	public void whenReady(ServiceCallback callback) {
		synchronized (this) {
			// The check and the add share the lock with addRoute's copy, so a route arriving in
			// between can't leave the callback waiting forever.
			if (routes.isEmpty()) {
				waiting.add(callback);
				return;
			}
		}
		// The callback runs on the caller's thread once routes exist.
		callback.onComplete();
	}

	/** The service of the first route whose pattern matches the query; null when none does. */
	public synchronized ServiceId findRoute(ServiceScope scope, ServiceQuery query) {
		for (Map.Entry<ServiceQuery, ServiceId> route : routes.entrySet()) {
			ServiceQuery pattern = route.getKey();
			// A pattern matches when the service type is the same, the security types are equal or
			// either one is ANY, and the exchange-and-currency matcher accepts the pair.
			if (pattern.getServiceType() == query.getServiceType()
					&& (pattern.getSecType() == query.getSecType() || pattern.getSecType() == jfix.SecType.ANY || query.getSecType() == jfix.SecType.ANY)
					&& ServiceMatcher.SEARCH_BY_EXCHANGE_AND_CURRENCY.matches(pattern, query)) {
				return route.getValue();
			}
		}
		return null;
	}

	/** @param logMiss whether a query no route matches is logged */
	public ServiceId findRoute(ServiceScope scope, ServiceQuery query, boolean logMiss) {
		ServiceId id = findRoute(scope, query);
		// A miss is logged only when asked, and the null is still returned to the caller.
		if (id == null && logMiss) {
			jutils.ArrayUtils.log("No route for " + query);
		}
		return id;
	}

	public ServiceId findRoute(ServiceQuery query, boolean logMiss) {
		// Passes a null scope.
		return findRoute(null, query, logMiss);
	}

	public synchronized void addDisconnectListener(ServiceId service, DisconnectListener listener) {
		List<DisconnectListener> list = listeners.get(service);
		if (list == null) {
			list = new ArrayList<DisconnectListener>();
			listeners.put(service, list);
		}
		// Adding the same listener twice leaves a single entry, so it is told only once.
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	public synchronized void removeDisconnectListener(ServiceId service, DisconnectListener listener) {
		List<DisconnectListener> list = listeners.get(service);
		if (list != null) {
			list.remove(listener);
		}
	}

	/** A copy of the listeners of the service, so they may unregister while told. */
	public synchronized List<DisconnectListener> getDisconnectListeners(ServiceId service) {
		List<DisconnectListener> list = listeners.get(service);
		// An unknown service gets a new empty list rather than null.
		return list == null ? new ArrayList<DisconnectListener>() : new ArrayList<DisconnectListener>(list);
	}
}
