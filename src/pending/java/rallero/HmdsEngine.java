package rallero;

import jconnection.service.ClientSocket;
import jconnection.service.FarmKey;
import jconnection.service.ServiceConnection.ServiceConnectionState;
import jconnection.service.ServiceConnector;
import jconnection.service.ServiceEvent;
import jconnection.service.ServiceId;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;

import jutils.ArrayUtils;

import obtator.jconnection.ConnectionConfig;

/**
 * The engine of one data farm (market data or historical data): connects and disconnects the farm's
 * connector, hands what the farm sends to its listener and connects again after a close while
 * auto-reconnect is on.
 */
public class HmdsEngine implements ServiceListener, ClientSocket {
	/**
	 * The farm-session user-message subtype (tag 6040) of a historical data request; the
	 * request's XML travels hex-coded in RawData (96) after its length in RawDataLength (95).
	 */
	// guess: no file of the tree names this subtype; the server stand-in uses the same value
	public static final int HMDS_REQUEST = 10100;

	private final ServiceId descriptor;
	private final ServiceType serviceType;
	private final ServiceConnector connector;
	private final ServiceListener listener;
	private volatile ServiceConnectionState state = ServiceConnectionState.UNCONNECTED;
	private volatile boolean autoReconnect = true;
	private AbstractService owner;

	public HmdsEngine(ServiceId descriptor, ServiceType serviceType, ServiceConnector connector, ServiceListener listener) {
		this.descriptor = descriptor;
		this.serviceType = serviceType;
		this.connector = connector;
		this.listener = listener;
	}

	/** The service told when this engine connects or drops. */
	void setOwner(AbstractService owner) {
		this.owner = owner;
	}

	/** The farm this engine serves, by name. */
	public ServiceId getDescriptor() {
		return descriptor;
	}

	/** Where requests routed to this engine go. */
	public ServiceId getTarget() {
		return descriptor;
	}

	@Override
	public ServiceType getServiceType() {
		return serviceType;
	}

	@Override
	public ServiceConnectionState getState() {
		return state;
	}

	public boolean isConnected() {
		return state == ServiceConnectionState.CONNECTED;
	}

	public boolean isAutoReconnect() {
		return autoReconnect;
	}

	public void setAutoReconnect(boolean autoReconnect) {
		this.autoReconnect = autoReconnect;
	}

	public synchronized void connect() {
		if (state != ServiceConnectionState.UNCONNECTED) {
			return;
		}
		state = ServiceConnectionState.CONNECTING;
		connector.connect(this);
		state = ServiceConnectionState.CONNECTED;
		if (owner != null) {
			owner.onStatusChanged(descriptor, true, null);
		}
	}

	public synchronized void disconnect() {
		state = ServiceConnectionState.UNCONNECTED;
		connector.disconnect();
		if (owner != null) {
			owner.onStatusChanged(descriptor, false, null);
		}
	}

	/** Sends a request (its XML) to the farm. */
	public void send(String xml) {
		byte[] bytes = xml.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		connector.send("35=U|6040=" + HMDS_REQUEST + "|95=" + bytes.length + "|96=" + hex);
	}

	@Override
	public void onMessage(ServiceEvent message) {
		listener.onMessage(message);
	}

	@Override
	public void onClosed(String farm, ServiceType type, FarmKey session, ConnectionConfig config) {
		state = ServiceConnectionState.UNCONNECTED;
		if (owner != null) {
			owner.onStatusChanged(descriptor, false, null);
		}
		listener.onClosed(farm, type, session, config);
		if (autoReconnect) {
			ArrayUtils.log("Reconnecting " + descriptor);
			connect();
		}
	}

	@Override
	public String toString() {
		return "HmdsEngine " + descriptor + " " + state;
	}
}
