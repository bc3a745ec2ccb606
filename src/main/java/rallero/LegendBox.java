/*
 * Lets a request name its target service, which overrides any route lookup.
 */
package rallero;

import jconnection.service.ServiceId;

/**
 * A request that names the data service it goes to; the router sends it there whatever its route
 * method says.
 */
public interface LegendBox {
	ServiceId getTarget();
}
