/*
 * Runs one login attempt on a daemon thread. It marks the login active, waits the prelogin delay,
 * logs whether the attempt is a redirect and opens the socket with connectSocket. An interrupt
 * during the wait clears the active flag and ends the attempt without connecting.
 */
package obtator.jconnection;

import java.io.IOException;

import obtator.jutils.AppLogger;

/**
 * Connects the server connection after the prelogin delay. A socket that cannot be opened counts
 * as a broken socket, so the usual reconnect handling follows.
 */
class LoginThread extends Thread {

    private final ConnectionConfig2 m_settings;
    private final ServerConnection m_connection;
    private final int m_delay;
    private final boolean m_redirect;

    LoginThread(ConnectionConfig2 settings, ServerConnection connection, int delay, boolean redirect) {
        super("LoginThread");
        // As a daemon, a thread still sleeping in the delay does not keep the JVM running.
        setDaemon(true);
        m_settings = settings;
        m_connection = connection;
        m_delay = delay;
        m_redirect = redirect;
    }

    @Override
    public void run() {
        // Set before the wait, so the login counts as active during the delay too; only the
        // interrupt path clears it here.
        m_settings.setLoginActive(true);
        try {
            if (m_delay > 0) {
                Thread.sleep(m_delay);
            }
            AppLogger.info((m_redirect ? "Redirected login to " : "Login to ") + m_connection.getCurrentConfig().describe());
            m_connection.connectSocket();
        } catch (InterruptedException e) {
            AppLogger.info("Login interrupted");
            m_settings.setLoginActive(false);
        } catch (IOException e) {
            AppLogger.warn("Cannot connect to " + m_connection.getCurrentConfig().describe() + ": " + e.getMessage());
            m_settings.setErrorMessage(e.getMessage());
            // String.valueOf turns a null exception message into the text "null" rather than a
            // null reason.
            m_connection.onDisconnect(new DisconnectEvent(m_connection.getCurrentConfig().copy(), DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, String.valueOf(e.getMessage())));
        }
    }
}
