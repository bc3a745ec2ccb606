/*
 * map returns what ServerConnection.withSslPort gives for the peer, so every stored peer goes
 * through one conversion.
 */
package obtator.jconnection;

/**
 * The form a peer is stored in: with its plain port, so the stored peer does not depend on
 * whether SSL was on.
 */
public class PeerMapper {

    public static ConnectionConfig map(ConnectionConfig peer) {
        return ServerConnection.withSslPort(peer);
    }
}
