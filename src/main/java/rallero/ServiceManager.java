package rallero;

import jconnection.service.ServiceEvent;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

import obtator.jconnection.SocketData;

import teltelio.LogonFlags;

/**
 * The session of one data service (a market data or historical data farm): its kind, the auth
 * manager that answers the farm's logon, the data its farm connection reads and the listener of
 * the farm's other messages.
 */
public class ServiceManager {
	private final ServiceType serviceType;
	private final LogonFlags authManager;
	private final SocketData socketData;
	private final ServiceListener listener;

	public ServiceManager(ServiceType serviceType, LogonFlags authManager, SocketData socketData, ServiceListener listener) {
		this.serviceType = serviceType;
		this.authManager = authManager;
		this.socketData = socketData;
		this.listener = listener;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	/** The farm's auth manager: auth messages for the farm are forwarded to it. */
	public LogonFlags getAuthManager() {
		return authManager;
	}

	/** What the farm connection has read and not handled yet. */
	public SocketData getSocketData() {
		return socketData;
	}


	/** A message of the farm other than an auth message: handed to the service's listener. */
	public void onMessage(ServiceEvent message) {
		listener.onMessage(message);
	}
}
