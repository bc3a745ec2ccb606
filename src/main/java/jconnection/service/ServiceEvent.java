/*
 * A fixed pair of service type and message text, passed from the dispatcher to service listeners.
 */
package jconnection.service;

/**
 * A message a farm connection received: the service it came from and its text.
 */
public class ServiceEvent {

    private final ServiceType m_serviceType;
    private final String m_message;

    public ServiceEvent(ServiceType serviceType, String message) {
        m_serviceType = serviceType;
        m_message = message;
    }

    public ServiceType getServiceType() {
        return m_serviceType;
    }

    public String getMessage() {
        return m_message;
    }

    @Override
    public String toString() {
        // Prints as "<type>: <text>", using the enum constant's name, e.g. "MARKET_DATA: ...".
        return m_serviceType + ": " + m_message;
    }
}
