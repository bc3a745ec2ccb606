/*
 * A Runnable that disconnects its server connection with DISCONNECT_ON_BROKEN_SOCKET, so that
 * report can be made on whatever thread runs it.
 */
package obtator.jconnection;

/**
 * Reports a socket that closed under the connection as a broken socket.
 */
class CloseSocketTask implements Runnable {

    private final ServerConnection m_connection;

    CloseSocketTask(ServerConnection connection) {
        m_connection = connection;
    }

    @Override
    public void run() {
        m_connection.disconnect(DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET);
    }
}
