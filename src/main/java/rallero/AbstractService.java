/*
 * Base of one data service type. Each instance registers itself in a static list on construction.
 * It keeps its farm engines by descriptor, a route table and route errors, and a set of farms
 * whose state must still be reported. Farms are queued with markChanged and reported in bulk by
 * refresh; updateStatus reports one at once. Both end in onStatusChanged, which notifies the route
 * table's disconnect listeners for that farm.
 */
package rallero;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;

import jconnection.service.ServiceId;
import jconnection.service.ServiceType;

import obtator.jconnection.ConnectionFailure;
import obtator.jconnection.DisconnectEvent;
import obtator.jconnection.DisconnectReason;

/**
 * A kind of data service (market data or historical data): its engines (one per farm), the route
 * table that says which farm serves a request, and the listeners told when a farm connects or
 * drops.
 */
public abstract class AbstractService {
	/**
	 * Copy-on-write, so currentStatus and other readers can iterate while a new service registers
	 * itself.
	 */
	private static final List<AbstractService> SERVICES = new CopyOnWriteArrayList<AbstractService>();

	private final ServiceType serviceType;
	/**
	 * Insertion-ordered, so getEngines returns engines in the order they were added.
	 */
	private final Map<ServiceId, HmdsEngine> engines = new LinkedHashMap<ServiceId, HmdsEngine>();
	/** Farms whose state changed and has not been reported by a refresh yet. */
	private final Set<ServiceId> requests = Collections.synchronizedSet(new HashSet<ServiceId>());
	private final RouteTable routeTable = new RouteTable();
	private final RouteErrors routeErrors = new RouteErrors();

	protected AbstractService(ServiceType serviceType) {
		this.serviceType = serviceType;
		// Registers before the subclass constructor has run, so the list can briefly hold a
		// service that is not fully built.
		SERVICES.add(this);
	}

	public static List<AbstractService> getServices() {
		return SERVICES;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	protected ClientApp getClient() {
		return ClientApp.getInstance();
	}

	public RouteTable getRouteTable() {
		return routeTable;
	}

	public RouteErrors getRouteErrors() {
		return routeErrors;
	}

	/** Adds the engine of one farm; its connects and closes are reported to this service. */
	public synchronized void addEngine(HmdsEngine engine) {
		// An engine with the same descriptor as an existing one replaces it in the map.
		engines.put(engine.getDescriptor(), engine);
		engine.setOwner(this);
	}

	public synchronized HmdsEngine getEngine(ServiceId service) {
		return engines.get(service);
	}

	public synchronized List<HmdsEngine> getEngines() {
		// A copy, so callers can iterate while engines are added.
		return new ArrayList<HmdsEngine>(engines.values());
	}

	static synchronized Map<ServiceId, HmdsEngine> getEngines(AbstractService service) {
		// Returns the live map rather than a copy, so changes made through it change this
		// service's engines.
		return service.engines;
	}

	static Set<ServiceId> getRequests(AbstractService service) {
		// The live pending set; additions through it are reported by the next refresh.
		return service.requests;
	}

	/** Reports the state of every farm whose change is still pending. */
	public void refresh() {
		List<ServiceId> pending;
		// Copying and clearing under the set's own lock means a farm marked during the loop below
		// waits for the next refresh instead of being lost.
		synchronized (requests) {
			pending = new ArrayList<ServiceId>(requests);
			requests.clear();
		}
		for (ServiceId id : pending) {
			HmdsEngine engine = getEngine(id);
			// A farm marked without an engine is dropped silently.
			if (engine != null) {
				// A refresh reports with no failure, so a disconnected farm is reported with the
				// default reason.
				onStatusChanged(id, engine.isConnected(), null);
			}
		}
	}

	/** A farm's state changed: it is reported on the next refresh. */
	void markChanged(ServiceId service) {
		// The set collapses repeated marks of one farm into one report.
		requests.add(service);
	}

	public void updateStatus(ServiceId service, boolean connected, DisconnectEvent event) {
		// The event's reason gives both the failure reason and its text; a null event means no
		// failure.
		onStatusChanged(service, connected, event == null ? null : new ConnectionFailure(event.getReason(), String.valueOf(event.getReason())));
	}

	/**
	 * A farm connected or dropped. On a connect the routers waiting for the farm send what they
	 * queued; on a drop every listener of the farm is told.
	 */
	void onStatusChanged(ServiceId service, boolean connected, ConnectionFailure failure) {
		// On connect only SubscriptionListener entries are called, and only with
		// onBeforeDisconnect; on a drop only the other listeners are called.
		for (DisconnectListener listener : routeTable.getDisconnectListeners(service)) {
			if (connected) {
				if (listener instanceof SubscriptionListener) {
					listener.onBeforeDisconnect();
				}
			} else if (!(listener instanceof SubscriptionListener)) {
				// A drop reported without a failure, for example from refresh, uses
				// DISCONNECT_ON_BROKEN_SOCKET.
				DisconnectReason reason = failure != null ? failure.getReason() : DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET;
				// The three calls always come in this order for each listener.
				listener.onBeforeDisconnect();
				listener.onDisconnect(reason);
				listener.onAfterDisconnect();
			}
		}
	}

	public abstract AllServiceStatus getServiceStatus();

	abstract void onReset();
}
