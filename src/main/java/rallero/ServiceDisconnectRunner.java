/*
 * Reports each pending service as disconnected with reason CONNECTING, then empties the pending
 * set, all while holding the set's lock. When logged in, only engines that are still connecting
 * are reported through the owner; otherwise the connection monitor gets the status. Afterwards,
 * unless logged in or the type is historical, the auto-reconnect setting decides whether all
 * services of the owner's type reconnect.
 */
package rallero;

import java.util.Set;

import jconnection.service.ServiceId;
import jconnection.service.ServiceType;

import obtator.jconnection.DisconnectEvent;
import obtator.jconnection.DisconnectReason;

class ServiceDisconnectRunner implements Runnable {
	final ServiceDisconnector parent;

	ServiceDisconnectRunner(ServiceDisconnector disconnector) {
		parent = disconnector;
	}

	@Override
	public void run() {
		// Iterating a synchronized set needs its lock, which also keeps additions out until the
		// clear.
		synchronized (ServiceDisconnector.getPendingServices(parent)) {
			for (ServiceId name : (Set<ServiceId>)ServiceDisconnector.getPendingServices(parent)) {
				if (parent.getClient().isLoggedIn()) {
					HmdsEngine session = AbstractService
							.getEngines(parent.owner).get(name);
					if (session != null && session.getState().connecting()) {
						parent.owner.updateStatus(name, false, new DisconnectEvent(null,
								DisconnectReason.CONNECTING));
					}
				} else {
					parent.getClient().getConnectionMonitor().reportStatus(name, parent.owner.getServiceType(), false,
							DisconnectReason.CONNECTING);
				}
			}
			ServiceDisconnector.getPendingServices(parent).clear();
		}
		if ((parent.getClient().isLoggedIn())
				|| (parent.owner.getServiceType() == ServiceType.HISTORICAL_DATA)) {
			return;
		}
		if (parent.getClient().getConnectionMonitor().getSettings().isAutoReconnect()) {
			parent.getClient().getServiceConnector().connectAll(parent.owner.getServiceType());
		}
	}
}
