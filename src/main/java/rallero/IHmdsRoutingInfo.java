/*
 * Adds what the route table matches on to a request: exchanges, security type, symbol pattern,
 * flags and exchange ref.
 */
package rallero;

import java.util.List;

import jconnection.service.QueryFlags;

import jfix.SecType;

/**
 * A request routed by the route table: the exchanges, security type and symbol it asks for.
 */
public interface IHmdsRoutingInfo extends HmdsRequest {
	List<String> getExchanges();

	SecType getSecType();

	String getSymbolPattern();

	QueryFlags getFlags();

	int getExchangeRef();

	/** Told of the request's route; DEFAULT registers nothing. */
	default RoutingFactory getRoutingFactory() {
		// Implementations that need to register their route override this method.
		return RoutingFactory.DEFAULT;
	}
}
