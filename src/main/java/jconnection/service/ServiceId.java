/*
 * Identifies a service by name alone; equality and hash both use only the name, so ids can serve
 * as map keys.
 */
package jconnection.service;

/**
 * Names one data service (a market data or historical data farm) as the routing of queries and
 * the subscriptions know it. Two ids with the same name are the same service.
 */
public class ServiceId {

    private final String m_name;

    public ServiceId(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals makes two ids with null names equal, and a subclass instance with the
        // same name also matches.
        return o instanceof ServiceId && java.util.Objects.equals(m_name, ((ServiceId) o).m_name);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null name hashes to 0.
        return java.util.Objects.hashCode(m_name);
    }

    @Override
    public String toString() {
        return String.valueOf(m_name);
    }
}
