/*
 * Describes one way to reach a farm. Farm and service type are fixed at construction, while the
 * address is attached later through setAddress.
 */
package jconnection.service;

/**
 * One way to reach a farm: straight to its address, or ({@link #DEFAULT}) through the main
 * server connection.
 */
public class Route {

    /** Through the main server connection. */
    public static final Route DEFAULT = new Route(null, null);

    private final String m_farm;
    private final ServiceType m_serviceType;
    /**
     * The only mutable field: it stays null until setAddress is called, and DEFAULT never gets one
     * from this class.
     */
    private HostAddress m_address;

    public Route(String farm, ServiceType serviceType) {
        m_farm = farm;
        m_serviceType = serviceType;
    }

    public String getFarm() {
        return m_farm;
    }

    public ServiceType getServiceType() {
        return m_serviceType;
    }

    public HostAddress getAddress() {
        return m_address;
    }

    public void setAddress(HostAddress address) {
        m_address = address;
    }

    @Override
    public String toString() {
        // DEFAULT is recognised by identity, so any other route built with nulls prints as
        // "null@null".
        return this == DEFAULT ? "default" : m_farm + "@" + m_address;
    }
}
