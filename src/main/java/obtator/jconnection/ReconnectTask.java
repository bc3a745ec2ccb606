/*
 * Runs after the reconnect delay: it first tells the logon listener that a reconnect has started,
 * then starts the login again with the stored login info.
 */
package obtator.jconnection;

/**
 * Starts the login again after a reconnect delay.
 */
class ReconnectTask implements Runnable {

    private final ServerConnection m_connection;

    ReconnectTask(ServerConnection connection) {
        m_connection = connection;
    }

    @Override
    public void run() {
        ServerConnection.logonListenerOf(m_connection).onReconnect();
        m_connection.startLogin(ServerConnection.loginInfoOf(m_connection), false, true);
    }
}
