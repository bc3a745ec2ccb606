package rallero;

import jconnection.service.ServiceType;

import teltelio.LogonFlags;

/**
 * The session of one data service (a market data or historical data farm): its kind and the auth
 * manager that answers the farm's logon.
 */
public class ServiceManager {
	private final ServiceType serviceType;
	private final LogonFlags authManager;

	public ServiceManager(ServiceType serviceType, LogonFlags authManager) {
		this.serviceType = serviceType;
		this.authManager = authManager;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	/** The farm's auth manager: auth messages for the farm are forwarded to it. */
	public LogonFlags getAuthManager() {
		return authManager;
	}
}
