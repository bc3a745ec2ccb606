/*
 * Keeps one ServiceConnector per farm service type and connects them again when the farm end
 * points change or a connection drops. setEndpoints stores the end points and reconnects each
 * service whose connector is missing or whose end points changed. connectAll replaces the
 * connector and has the status listeners told on the Swing thread. A drop schedules a single
 * delayed ReconnectTask, guarded by m_reconnectPending. Separately, the manager keeps query
 * routes, each a pattern paired with a service, and resolves a query against them in insertion
 * order.
 */
package jconnection;

import java.util.AbstractMap;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jconnection.service.FarmEndpoints;
import jconnection.service.ServiceConnection;
import jconnection.service.ServiceConnector;
import jconnection.service.ServiceId;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceMatcher;
import jconnection.service.ServiceQuery;
import jconnection.service.ServiceType;
import jconnection.service.ServiceUpdate;

import jutils.ArrayUtils;

import obtator.jconnection.DisconnectEvent;
import obtator.jconnection.DisconnectReason;
import obtator.jutils.thread.TaskQueue;

/**
 * The data-farm connections of the session: one ServiceConnector per service (market data,
 * historical data), made from the farm end points the server gave. A connection that drops is
 * connected again after a delay (ReconnectTask); each change is told to the status listeners
 * (ServiceStatusTask).
 */
public class ConnectionManager {

    /** Delay before a dropped farm connection is connected again. */
    private static final int RECONNECT_DELAY_MILLIS = 5000;

    /**
     * These are the only services that setEndpoints and reconnectAll walk; a type missing here
     * never gets a connector from them.
     */
    private static final ServiceType[] FARM_SERVICES = { ServiceType.MARKET_DATA, ServiceType.HISTORICAL_DATA };

    /**
     * An EnumMap keyed by service type, so there is at most one connector per type; it is changed
     * only inside synchronized methods.
     */
    private final Map<ServiceType, ServiceConnector> m_connectors = new EnumMap<ServiceType, ServiceConnector>(ServiceType.class);
    private final List<StatusListener> m_listeners = new CopyOnWriteArrayList<StatusListener>();
    /**
     * Copy-on-write, so findService can iterate without locking while routes are added or cleared;
     * order matters because the first match wins.
     */
    private final List<Map.Entry<ServiceQuery, ServiceId>> m_routes = new CopyOnWriteArrayList<Map.Entry<ServiceQuery, ServiceId>>();
    private final ServiceListener m_serviceListener;
    /**
     * Null until the first setEndpoints; connectAll returns without connecting while it is null.
     */
    private FarmEndpoints m_endpoints;
    /**
     * One state for the whole manager, volatile so getState can read it without the lock; it holds
     * whatever the last connect or disconnect set, for whichever service that was.
     */
    private volatile ServiceConnection.ServiceConnectionState m_state = ServiceConnection.ServiceConnectionState.UNCONNECTED;
    /**
     * True from the moment a reconnect is scheduled until setReconnectPending clears it, so
     * repeated drops within the delay schedule only one ReconnectTask.
     */
    private boolean m_reconnectPending;

    /** @param serviceListener told the messages and the close of every farm connection */
    public ConnectionManager(ServiceListener serviceListener) {
        m_serviceListener = serviceListener;
    }

    public void addStatusListener(StatusListener listener) {
        m_listeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        m_listeners.remove(listener);
    }

    /**
     * Takes the farm end points the server gave. A service whose end points changed is
     * disconnected and connected anew; the others keep their connection.
     */
    public synchronized void setEndpoints(FarmEndpoints endpoints) {
        m_endpoints = endpoints;
        for (ServiceType type : FARM_SERVICES) {
            ServiceConnector connector = m_connectors.get(type);
            // Example: on the first call no connector exists, so both market data and historical
            // data connect; on a later call where only the historical end points changed, only
            // that service reconnects.
            if (connector == null || connector.endpointsChanged(endpoints)) {
                connectAll(type);
            }
        }
    }

    /** Connects the farm of the service anew, from the end points last given. */
    public synchronized void connectAll(ServiceType serviceType) {
        if (m_endpoints == null) {
            ArrayUtils.log("No farm end points yet, " + serviceType + " not connected");
            return;
        }
        ServiceConnector old = m_connectors.get(serviceType);
        // The old connector is disconnected before it is replaced, so this method never leaves two
        // connectors running for one service.
        if (old != null) {
            old.disconnect();
        }
        ServiceConnector connector = new ServiceConnector(serviceType, m_endpoints);
        m_connectors.put(serviceType, connector);
        m_state = ServiceConnection.ServiceConnectionState.CONNECTING;
        connector.connect(m_serviceListener);
        // CONNECTED is set once connect returns; fireStatus then tells the listeners later, on the
        // Swing thread.
        m_state = ServiceConnection.ServiceConnectionState.CONNECTED;
        fireStatus(serviceType);
    }

    /**
     * Connects one service by name; after a drop (reconnect) the event tells why it dropped.
     */
    public void connect(ServiceId service, ServiceType serviceType, boolean reconnect, DisconnectEvent event) {
        if (reconnect) {
            ArrayUtils.log("Reconnecting " + service + " (" + serviceType + ") after " + event);
        }
        // The service name and the event are only logged; the whole farm of that type is connected
        // anew.
        connectAll(serviceType);
    }

    /**
     * A farm connection of the service closed. Unless it was closed by design, it is connected
     * again after a delay.
     */
    public synchronized void disconnect(ServiceConnection connection, ServiceType serviceType, boolean connected, DisconnectReason reason) {
        m_state = ServiceConnection.ServiceConnectionState.UNCONNECTED;
        fireStatus(serviceType);
        // Only a connection that was up and was not closed on purpose schedules a reconnect; a
        // failed first attempt, where connected is false, does not.
        if (connected && reason != DisconnectReason.DISCONNECT_BY_DESIGN) {
            scheduleReconnect();
        }
    }

    /** Closes every farm connection. */
    public synchronized void disconnectAll() {
        for (ServiceConnector connector : m_connectors.values()) {
            connector.disconnect();
        }
        // Clearing the connectors makes a later setEndpoints treat every service as new and
        // connect it.
        m_connectors.clear();
        m_state = ServiceConnection.ServiceConnectionState.UNCONNECTED;
    }

    // ---- which service serves a query: the routes the server gave, each a pattern and its service

    /** Adds a route: queries that match the pattern are served by the service. */
    public void addRoute(ServiceQuery pattern, ServiceId service) {
        // Duplicate routes are kept, and the earlier one wins in findService.
        m_routes.add(new AbstractMap.SimpleImmutableEntry<ServiceQuery, ServiceId>(pattern, service));
    }

    public void clearRoutes() {
        m_routes.clear();
    }

    /**
     * The service of the first route whose pattern matches the query (exchange and currency, see
     * ServiceMatcher.SEARCH_BY_EXCHANGE_AND_CURRENCY); null when none does.
     */
    public ServiceId findService(ServiceQuery query) {
        for (Map.Entry<ServiceQuery, ServiceId> route : m_routes) {
            // The match compares the exchange and currency of the query with the route's pattern.
            if (ServiceMatcher.SEARCH_BY_EXCHANGE_AND_CURRENCY.matchesKey(query, route.getKey())) {
                return route.getValue();
            }
        }
        return null;
    }

    /**
     * The service for the query after the services changed; with anyService, the first known
     * service stands in when no route matches.
     */
    public ServiceId resolveService(ServiceUpdate update, ServiceQuery query, boolean anyService) {
        ServiceId service = findService(query);
        // Example: with routes added for A and then B, and a query that matches neither,
        // anyService true gives A's service and false gives null.
        if (service == null && anyService && !m_routes.isEmpty()) {
            service = m_routes.get(0).getValue();
        }
        return service;
    }

    /** The engines of the market data farms. */
    public EngineGroup getMarketDataGroup() {
        return new EngineGroup(ServiceType.MARKET_DATA);
    }

    /** The engines of the historical data (HMDS) farms. */
    public EngineGroup getHmdsGroup() {
        return new EngineGroup(ServiceType.HISTORICAL_DATA);
    }

    /** The engines of the data services of one kind of farm, as they are now. */
    public static final class EngineGroup {
        private final ServiceType m_type;

        EngineGroup(ServiceType type) {
            m_type = type;
        }

        /**
         * Built fresh from the services listed at the time of the call, so the list is a snapshot
         * that later service changes do not update.
         */
        public List<rallero.HmdsEngine> getEngines() {
            List<rallero.HmdsEngine> engines = new java.util.ArrayList<rallero.HmdsEngine>();
            for (rallero.AbstractService service : rallero.AbstractService.getServices()) {
                if (service.getServiceType() == m_type) {
                    engines.addAll(service.getEngines());
                }
            }
            return engines;
        }
    }

    public ServiceConnection.ServiceConnectionState getState() {
        return m_state;
    }

    /**
     * Synchronized with the other state changes, so checking and setting the pending flag happen
     * as one step.
     */
    private synchronized void scheduleReconnect() {
        if (!m_reconnectPending) {
            m_reconnectPending = true;
            TaskQueue.schedule(RECONNECT_DELAY_MILLIS, new ReconnectTask(this));
        }
    }

    private void fireStatus(ServiceType serviceType) {
        // Status listeners are told later on the Swing event thread, not on the caller's thread.
        SwingUtilities.invokeLater(new ServiceStatusTask(this, serviceType));
    }

    private synchronized void reconnectAll() {
        for (ServiceType type : FARM_SERVICES) {
            connectAll(type);
        }
    }

    /**
     * These static accessors let other classes of this package read and set the private state;
     * setReconnectPending takes the manager's lock, as scheduleReconnect does.
     */
    static void setReconnectPending(ConnectionManager manager, boolean pending) {
        synchronized (manager) {
            manager.m_reconnectPending = pending;
        }
    }

    static void reconnect(ConnectionManager manager) {
        manager.reconnectAll();
    }

    static List<StatusListener> getListeners(ConnectionManager manager) {
        return manager.m_listeners;
    }

    static ServiceConnection.ServiceConnectionState getState(ConnectionManager manager) {
        return manager.m_state;
    }

    /** The order session of the application (its connection to the server); null before logon. */
    public Connection getSession() {
        // Looked up on every call, so it follows the application's current connection; null while
        // no application instance exists.
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        return app == null ? null : app.getConnection();
    }

    /** Whether the order session is connected. */
    public boolean isConnected() {
        Connection session = getSession();
        return session != null && session.isConnected();
    }

    /** Sends the request on the order session; false when it could not be sent. */
    public boolean sendMessage(jfix.FixRequest request) {
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        // False when no application exists or when the application's send reports failure.
        return app != null && app.send(request);
    }
}
