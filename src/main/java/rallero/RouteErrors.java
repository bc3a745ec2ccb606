/*
 * Logs warnings for historical data requests that find no route, or find more than one service.
 */
package rallero;

import jutils.ArrayUtils;

/**
 * Reports requests no data service route serves.
 */
public class RouteErrors {

	public void reportNoRoute(IHmdsRoutingInfo request) {
		// The warning names the request id with its security type, symbol pattern and exchange
		// list, so an unroutable request can be traced to what it asked for.
		ArrayUtils.warning("No data service route for " + request.getId() + " (" + request.getSecType() + " "
				+ request.getSymbolPattern() + " on " + request.getExchanges() + ")");
	}

	/** @param noRoute true when no route matched, false when several services matched */
	public void reportRouteFailure(boolean noRoute, String id) {
		ArrayUtils.warning((noRoute ? "No route" : "Ambiguous routes") + " for scanner request " + id);
	}
}
