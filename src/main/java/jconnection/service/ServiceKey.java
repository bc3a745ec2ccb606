/*
 * An immutable key pairing a service type with a farm, for use in maps. Equality and hash both
 * cover exactly these two fields.
 */
package jconnection.service;

import java.util.Objects;

/**
 * Names one data service a contract's data can come from: the kind of service and the farm that
 * serves it. Equal keys name the same service (a data engine is found by its key).
 */
public final class ServiceKey {

    private final ServiceType m_serviceType;
    private final FarmKey m_farm;

    public ServiceKey(ServiceType serviceType, FarmKey farm) {
        m_serviceType = serviceType;
        m_farm = farm;
    }

    public ServiceType getServiceType() {
        return m_serviceType;
    }

    public FarmKey getFarm() {
        return m_farm;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceKey)) {
            return false;
        }
        ServiceKey other = (ServiceKey) o;
        // Enum constants are compared by identity. The farm uses Objects.equals, so two keys with
        // null farms and the same type are equal.
        return m_serviceType == other.m_serviceType && Objects.equals(m_farm, other.m_farm);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal keys always land in the same
        // bucket.
        return Objects.hash(m_serviceType, m_farm);
    }

    @Override
    public String toString() {
        // Prints as "<type>:<farm>", with "null" for a missing farm.
        return m_serviceType + ":" + m_farm;
    }
}
