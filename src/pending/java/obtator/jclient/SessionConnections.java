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
import obtator.jutils.AppLogger;

/**
 * The data-farm connections of a logged-in session (ConnectionManager: one ServiceConnector a
 * farm), connected each time the order session (jconnection.Connection, made by ClientLauncher) is
 * logged on. The farms' names and addresses are read from the Communication section of the ini
 * file (MdFarm, MdHost, MdPort, HmdsFarm, HmdsHost, HmdsPort); the addresses default to the
 * server's own. The manager is registered with the application (ClientApp.getConnectionManager()).
 */
final class SessionConnections implements ServiceListener {

    private SessionConnections() {
    }

    /** The farm connections of the session; they connect once the order session is logged on. */
    static ConnectionManager open(ClientApp app, Connection session, ConnectionConfig server) {
        ConnectionManager farms = new ConnectionManager(new SessionConnections());
        app.register(ConnectionManager.class, farms);
        FarmEndpoints endpoints = readEndpoints(server);
        session.addLogonTask(() -> farms.setEndpoints(endpoints));
        return farms;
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
