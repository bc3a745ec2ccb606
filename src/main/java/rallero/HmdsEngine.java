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
	/** The farm's answer to a query (subtype HMDS_REQUEST) names the query's id in this tag and holds its ResultSet XML in RESULT_XML. */
	// guess: the request id tag of the session's user messages and the XML tag of the scanner's answers
	public static final int QUERY_ID = 6556, RESULT_XML = 6118;

	private final ServiceId descriptor;
	private final ServiceType serviceType;
	private final ServiceConnector connector;
	private final ServiceListener listener;
	private volatile ServiceConnectionState state = ServiceConnectionState.UNCONNECTED;
	private volatile boolean autoReconnect = true;
	private AbstractService owner;
	private final EngineStatus status = new EngineStatus();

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

	/** Whether the farm serves: it answered since the connection was made. */
	public EngineStatus status() {
		return status;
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
	}

	public synchronized void disconnect() {
		state = ServiceConnectionState.UNCONNECTED;
		status.setReady(false);
		connector.disconnect();
		if (owner != null) {
			owner.onStatusChanged(descriptor, false, null);
		}
	}

	private final EngineController controller = new EngineController(this);
	private ServiceManager session;

	static EngineController getController(HmdsEngine engine) {
		return engine.controller;
	}

	/** The engine's subscriptions are dropped (the farm connection went away). */
	static void cleanup(HmdsEngine engine) {
		engine.recipients.clear();
		engine.localTags.clear();
	}

	public jclient.ClientApp getClient() {
		return jclient.ClientApp.getInstance();
	}

	/** The session of the farm connection (its ServiceManager), or null before one is made. */
	public ServiceManager getSession() {
		return session;
	}

	void setSession(ServiceManager session) {
		this.session = session;
	}

	/** The farm's id (getDescriptor). */
	public ServiceId getServiceId() {
		return descriptor;
	}

	/** Whether the farm's messages are logged (the session's "farmLog" feature). */
	public boolean isLogEnabled() {
		jclient.ClientApp app = jclient.ClientApp.getInstance();
		return app != null && app.getFeatures().isEnabled("farmLog");
	}

	public void logMessage(String message) {
		ArrayUtils.log(descriptor + ": " + message);
	}

	/** The market data subscriptions on the farm: the recipient of each local tag, the local tags of each farm request. */
	private final java.util.Map<jclient.RequestTag, MktDataRecipient> recipients = new java.util.concurrent.ConcurrentHashMap<>();
	private final java.util.Map<jccp.RequestKey, java.util.Set<jclient.RequestTag>> localTags = new java.util.concurrent.ConcurrentHashMap<>();

	/** The subscription of the local tag, answered by the farm under the request key, goes to the recipient. */
	public void addRecipient(jccp.RequestKey key, jclient.RequestTag tag, MktDataRecipient recipient) {
		recipients.put(tag, recipient);
		localTags.computeIfAbsent(key, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(tag);
	}

	public void removeRecipient(jclient.RequestTag tag) {
		recipients.remove(tag);
		for (java.util.Set<jclient.RequestTag> tags : localTags.values()) {
			tags.remove(tag);
		}
	}

	public MktDataRecipient getRecipient(jclient.RequestTag tag) {
		return tag == null ? null : recipients.get(tag);
	}

	/** The local tags the farm request answers; the client's own tag when none is mapped to it. */
	public java.util.Collection<jclient.RequestTag> getLocalTags(jclient.RequestTag clientRef, jccp.RequestKey key) {
		java.util.Set<jclient.RequestTag> tags = localTags.get(key);
		if (tags != null && !tags.isEmpty()) {
			return new java.util.ArrayList<jclient.RequestTag>(tags);
		}
		return clientRef == null ? java.util.Collections.<jclient.RequestTag>emptyList() : java.util.Collections.singletonList(clientRef);
	}

	/** Sends a session message (tag=value, '|' separated) on the farm connection. */
	public void sendMessage(String line) {
		connector.send(line);
	}

	/** The farm answered the logon: it serves, and the requests waiting for it go out. */
	void onLogon() {
		synchronized (this) {
			if (state != ServiceConnectionState.CONNECTING) {
				return;
			}
			state = ServiceConnectionState.CONNECTED;
			status.setReady(true);
		}
		if (owner != null) {
			owner.onStatusChanged(descriptor, true, null);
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
		// the farm's first line after the challenge answer is its logon answer
		onLogon();
		// the answers to the router's queries go to their handlers, every other line to the listener
		if (owner instanceof HmdsRouter && ((HmdsRouter) owner).onAnswer(message.getMessage())) {
			return;
		}
		listener.onMessage(message);
	}

	@Override
	public void onClosed(String farm, ServiceType type, FarmKey session, ConnectionConfig config) {
		state = ServiceConnectionState.UNCONNECTED;
		status.setReady(false);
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
