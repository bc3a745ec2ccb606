/*
 * Holds a farm's host and port as a fixed pair. isEmpty treats a null or blank host, or a port of
 * zero or below, as no address, so ("h", 0) is empty.
 */
package jconnection.service;

/**
 * The host and port of a farm; empty when the server gave no host.
 */
public class HostAddress {

    private final String m_host;
    private final int m_port;

    public HostAddress(String host, int port) {
        m_host = host;
        m_port = port;
    }

    public String getHost() {
        return m_host;
    }

    public int getPort() {
        return m_port;
    }

    public boolean isEmpty() {
        return m_host == null || m_host.isEmpty() || m_port <= 0;
    }

    @Override
    public String toString() {
        // A missing host prints as "null", e.g. "null:0".
        return m_host + ":" + m_port;
    }
}
