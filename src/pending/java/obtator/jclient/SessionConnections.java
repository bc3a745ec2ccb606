package obtator.jclient;

import jclient.ClientApp;
import jconnection.Connection;
import jconnection.ConnectionManager;
import jconnection.service.FarmEndpoints;
import jconnection.service.FarmKey;
import jconnection.service.ServiceEvent;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;
import obtator.belvalio.SettingsStore;
import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.ServerConnection;
import obtator.jutils.AppLogger;

/**
 * The connections of a logged-in session beside the server connection: the order session
 * (jconnection.Connection, its user messages and rejects go to SessionMessageHandler) and, once it
 * is logged on, the data farms (ConnectionManager: one ServiceConnector a farm). The farms' names and
 * addresses are read from the Communication section of the ini file (MdFarm, MdHost, MdPort,
 * HmdsFarm, HmdsHost, HmdsPort); the addresses default to the server's own. Both are registered with
 * the application (ClientApp.getConnection(), getConnectionManager()).
 */
final class SessionConnections implements ServiceListener {

    /** The order session's heartbeat interval in seconds (FIX HeartBtInt, tag 108, of the logon). */
    static final int HEARTBEAT_SECONDS = 30;

    private SessionConnections() {
    }

    /** Logs the order session on over the server connection; the farms connect once it is logged on. */
    static Connection open(ClientApp app, ServerConnection server) {
        Connection session = new Connection(server, new SessionMessageHandler());
        ConnectionManager farms = new ConnectionManager(new SessionConnections());
        app.register(Connection.class, session);
        app.register(ConnectionManager.class, farms);
        FarmEndpoints endpoints = readEndpoints(server.getCurrentConfig());
        session.addLogonTask(() -> farms.setEndpoints(endpoints));
        session.logon(HEARTBEAT_SECONDS);
        return session;
    }

    static FarmEndpoints readEndpoints(ConnectionConfig server) {
        SettingsStore settings = new SettingsStore();
        // guess: no file names the farms; these names only tell the farm connections apart
        return new FarmEndpoints(settings.getString("Communication", "MdFarm", "usfarm"),
                settings.getString("Communication", "MdHost", server.getHost()),
                settings.getInt("Communication", "MdPort", server.getPort()),
                settings.getString("Communication", "HmdsFarm", "ushmds"),
                settings.getString("Communication", "HmdsHost", server.getHost()),
                settings.getInt("Communication", "HmdsPort", server.getPort()));
    }

    @Override
    public void onMessage(ServiceEvent message) {
        AppLogger.info("Farm message " + message);
    }

    @Override
    public void onClosed(String farm, ServiceType serviceType, FarmKey session, ConnectionConfig config) {
        AppLogger.warn("Farm connection " + farm + " (" + serviceType + ") closed");
    }
}
