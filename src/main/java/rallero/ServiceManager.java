/*
 * Holds one farm session: its service type, the auth manager, the socket data read from the farm,
 * and the listener for the farm's messages. When that listener is an HmdsEngine, the constructor
 * registers the session with the engine. Logon, test requests, heartbeats and login are then
 * routed through that engine. Outgoing FIX-style lines go through the engine's sendMessage and are
 * dropped when there is no engine. Other farm messages, rejects and updates are handed to the
 * listener or written to the log.
 */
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
		// All fields are assigned before this call, so the engine sees a fully set session through
		// getSession.
		if (listener instanceof HmdsEngine) {
			((HmdsEngine) listener).setSession(this);
		}
	}

	/** The service of the session (the session itself: its kind and its log). */
	public static ServiceManager serviceOf(ServiceManager manager) {
		// Returns its argument unchanged.
		return manager;
	}

	/** Logs a line about the farm session. */
	public void log(String text) {
		jutils.ArrayUtils.log(serviceType + " farm: " + text);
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

	/** The engine of the farm (the listener of its messages), or null when the listener is another. */
	public HmdsEngine getEngine() {
		// Returns null when the listener is not an HmdsEngine. The logon, login and send paths
		// check for that null.
		return listener instanceof HmdsEngine ? (HmdsEngine) listener : null;
	}

	/** The session's context: the id of its farm. */
	public Object getContext() {
		HmdsEngine engine = getEngine();
		// Without an engine, the service type stands in as the context.
		return engine == null ? serviceType : engine.getServiceId();
	}

	/** An auth message of the farm was handed to the auth manager. */
	public void onAuthMsg() {
		jutils.ArrayUtils.log(serviceType + " farm auth message");
	}

	/** Answers the farm's test request (FIX 35=1) with a heartbeat carrying its TestReqID (112). */
	public void onTestRequest(jfix.SampleData data) {
		// The test request's ID is echoed back: a request with 112=X is answered with
		// "35=0|112=X".
		send("35=0|112=" + data.getString(112));
	}

	/** The farm rejected a message (FIX 35=3): its text (58) is reported. */
	public void onReject(jfix.SampleData data) {
		reportError("Rejected by the farm: " + data.getString(58));
	}

	/** The farm's logon answer (FIX 35=A): the farm serves. */
	public void onLogon(jfix.SampleData data) {
		HmdsEngine engine = getEngine();
		if (engine != null) {
			// The engine moves to connected only if it is still connecting, so a repeated logon
			// answer is harmless.
			engine.onLogon();
		}
	}

	/** Sends a heartbeat (FIX 35=0) to the farm. */
	public void heartbeat() {
		send("35=0");
	}

	public void reportError(String reason) {
		jutils.ArrayUtils.err(serviceType + " farm: " + reason);
	}

	/** An update of the farm's state (its last message before it closes). */
	public void onUpdate(TickUpdate update) {
		jutils.ArrayUtils.log(serviceType + " farm update: " + update.getName());
	}

	/** Logs in to the farm again: the session's engine connects, and the farm's auth handler answers its challenge. */
	static void startLogin(ServiceManager manager, LogonFlags credentials) {
		// The credentials are not passed on. The engine's connect also does nothing unless the
		// engine is unconnected.
		HmdsEngine engine = manager.getEngine();
		if (engine != null) {
			engine.connect();
		}
	}

	/**
	 * Lines are dropped silently when the session has no engine.
	 */
	private void send(String line) {
		HmdsEngine engine = getEngine();
		if (engine != null) {
			engine.sendMessage(line);
		}
	}

	/** A message of the farm other than an auth message: handed to the service's listener. */
	public void onMessage(ServiceEvent message) {
		// When the listener is the engine, this also marks the farm ready and lets a router owner
		// claim query answers first.
		listener.onMessage(message);
	}
}
