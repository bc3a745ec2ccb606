/*
 * Refreshes the owning service, and refreshes it a second time when it still has requests. It then
 * queues a ServiceDisconnectRunner through ArrayUtils.invokeLater to report and clear the pending
 * services. Services are added through addServicesTo, and the runner reads them back through
 * getPendingServices.
 */
package rallero;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.ClientApp;

import jutils.ArrayUtils;

class ServiceDisconnector implements Runnable {
	final AbstractService owner;
	private final Set<jconnection.service.ServiceId> pendingServices;

	private void addPendingServices(Set<jconnection.service.ServiceId> services) {
		pendingServices.addAll(services);
	}

	protected ClientApp getClient() {
		return ClientApp.getInstance();
	}

	@Override
	public void run() {
		owner.refresh();

		if (AbstractService.getRequests(owner).size() > 0) {
			owner.refresh();
		}

		ArrayUtils.invokeLater(new ServiceDisconnectRunner(this));
	}

	private ServiceDisconnector(AbstractService service) {
		owner = service;
		// A synchronized set lets addServicesTo run alongside the runner, which locks the set
		// while iterating.
		pendingServices = Collections.synchronizedSet(new HashSet<jconnection.service.ServiceId>());
	}

	ServiceDisconnector(AbstractService service, AccessTag tag) {
		this(service);
	}

	static void addServicesTo(ServiceDisconnector disconnector, Set services) {
		disconnector.addPendingServices(services);
	}

	static Set getPendingServices(ServiceDisconnector disconnector) {
		return disconnector.pendingServices;
	}

}
