/*
 * An immutable pair of ints; nothing checks that the two ports belong together or that they are
 * positive.
 */
package obtator.jconnection;

/**
 * A plain port and the SSL port that goes with it.
 */
public class PortPair {

    private final int m_port;
    private final int m_sslPort;

    public PortPair(int port, int sslPort) {
        m_port = port;
        m_sslPort = sslPort;
    }

    public int getPort() {
        return m_port;
    }

    public int getSslPort() {
        return m_sslPort;
    }
}
