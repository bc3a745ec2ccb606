/*
 * Turns the authentication timeout callback into a NO_AUTH_RESPONSE disconnect of the server
 * connection it was built for.
 */
package obtator.jconnection;

import obtator.teltelio.AngularDirectionMap;

/**
 * Drops the server connection when its authentication deadline passes.
 */
class AuthListenerAdapter implements AngularDirectionMap {

    private final ServerConnection m_connection;

    AuthListenerAdapter(ServerConnection connection) {
        m_connection = connection;
    }

    @Override
    public void onTimeout() {
        m_connection.disconnect(DisconnectReason.NO_AUTH_RESPONSE);
    }
}
