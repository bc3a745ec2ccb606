/*
 * Lets at most one MiscUrlsConnection be recorded at a time. request claims the slot under LOCK
 * and then runs the request outside the lock; disconnect reads the slot and runs the disconnect
 * outside it. The package-level accessors let MiscUrlsDisconnectTask clear the slot under the same
 * lock.
 */
package obtator.trader.common.url;

import obtator.jclient.login.DefaultLoginSession;
import obtator.jconnection.ConnectionConfig;

/**
 * The request for the misc URLs: one helper connection at a time, kept under a lock while it is
 * under way. The settings name no server of their own for it, so it goes to the server of the
 * settings file (Communication/Host and Port, default this machine).
 */
public final class MiscUrls {
    private static final Object LOCK = new Object();
    private static MiscUrlsConnection connection;

    private MiscUrls() {
    }

    static ConnectionConfig getServerConfig() {
        return DefaultLoginSession.configuredServer();
    }

    static Object getLock() {
        return LOCK;
    }

    static MiscUrlsConnection getConnection() {
        return connection;
    }

    static void setConnection(MiscUrlsConnection value) {
        connection = value;
    }

    /** Connects and asks for the misc URLs, unless a request is under way already. */
    public static void request() {
        MiscUrlsConnection started;
        // The check and the claim happen under one lock, so two callers at once cannot both start
        // a connection.
        synchronized (LOCK) {
            if (connection != null)
                return;
            started = new MiscUrlsConnection();
            connection = started;
        }
        // Runs outside the lock, so a slow connection does not hold up disconnect or other
        // callers.
        MiscUrlsConnection.runRequest(started);
    }

    /** Drops the connection of the request under way, if any. */
    public static void disconnect() {
        MiscUrlsConnection current;
        synchronized (LOCK) {
            current = connection;
        }
        if (current != null)
            MiscUrlsConnection.runDisconnect(current);
    }
}
