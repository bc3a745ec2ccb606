/*
 * A mutable peer address: host, port and SSL flag, plus what has been learned about SSL at that
 * peer. equals, hashCode and getKey use host and port only, and the SSL fields do not count, so a
 * plain config and an SSL config for the same peer are equal. copy carries all five fields, which
 * lets a connection freeze the address for one attempt.
 */
package obtator.jconnection;

/**
 * Where a connection goes: host, port and whether SSL is used, with what is known about SSL
 * support at that peer.
 */
public class ConnectionConfig {

    /** This machine on the first plain port. */
    public static final ConnectionConfig DEFAULT = new ConnectionConfig("127.0.0.1", 4000);

    private String m_host;
    private int m_port;
    private boolean m_ssl;
    /**
     * Three states: null while unknown, TRUE or FALSE once learned; copy keeps whichever it holds.
     */
    private Boolean m_sslAvailable;
    private boolean m_sslUsed;

    public ConnectionConfig(String host, int port) {
        m_host = host;
        m_port = port;
    }

    public ConnectionConfig(String host, int port, boolean ssl) {
        this(host, port);
        m_ssl = ssl;
    }

    public ConnectionConfig copy() {
        ConnectionConfig copy = new ConnectionConfig(m_host, m_port, m_ssl);
        copy.m_sslAvailable = m_sslAvailable;
        copy.m_sslUsed = m_sslUsed;
        return copy;
    }

    /** A host and a port are set. */
    public boolean isConfigured() {
        // Example: host "  " or port 0 gives false; host "h" with port 4000 gives true.
        return m_host != null && !m_host.trim().isEmpty() && m_port > 0;
    }

    public String getHost() { return m_host; }
    public String getHostName() { return m_host; }
    public void setHost(String host) { m_host = host; }
    public int getPort() { return m_port; }
    public void setPort(int port) { m_port = port; }
    public boolean isSsl() { return m_ssl; }
    public void setSsl(boolean ssl) { m_ssl = ssl; }

    /** Whether the peer offers SSL; null while not known. */
    public Boolean getSslAvailable() { return m_sslAvailable; }
    public void setSslAvailable(Boolean available) { m_sslAvailable = available; }
    public boolean isSslUsed() { return m_sslUsed; }
    public void setSslUsed(boolean used) { m_sslUsed = used; }

    /** host:port, the key under which the peer is stored. */
    public String getKey() {
        return m_host + ":" + m_port;
    }

    public String describe() {
        // Example: host h, port 443 with SSL set gives "h:443 (SSL)".
        return getKey() + (m_ssl ? " (SSL)" : "");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnectionConfig)) {
            return false;
        }
        ConnectionConfig other = (ConnectionConfig) o;
        // The host is compared without regard to case, so "Host" and "host" on the same port are
        // equal; hashCode lowercases the host so it agrees with this.
        return m_port == other.m_port && (m_host == null ? other.m_host == null : m_host.equalsIgnoreCase(other.m_host));
    }

    @Override
    public int hashCode() {
        return (m_host == null ? 0 : m_host.toLowerCase().hashCode()) * 31 + m_port;
    }

    @Override
    public String toString() {
        return describe();
    }
}
