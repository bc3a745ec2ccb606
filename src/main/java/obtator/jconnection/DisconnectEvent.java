/*
 * Describes one ended connection: the peer config, the reason and a message, plus a context object
 * that can be attached after construction.
 */
package obtator.jconnection;

/**
 * A connection ended: to which peer, why, and the message to show (may be empty).
 */
public class DisconnectEvent {

    private final ConnectionConfig m_config;
    private final DisconnectReason m_reason;
    private final String m_message;

    public DisconnectEvent(ConnectionConfig config, DisconnectReason reason) {
        this(config, reason, "");
    }

    public DisconnectEvent(ConnectionConfig config, DisconnectReason reason, String message) {
        m_config = config;
        m_reason = reason;
        // The message is stored as given; the two-argument constructor passes an empty one.
        m_message = message;
    }

    /**
     * The only field that can change; it is null until setContext is called.
     */
    private Object m_context;

    /** The session context the event belongs to (the farm it is about). */
    public void setContext(Object context) {
        m_context = context;
    }

    public Object getContext() {
        return m_context;
    }

    public ConnectionConfig getConfig() {
        return m_config;
    }

    public DisconnectReason getReason() {
        return m_reason;
    }

    public String getMessage() {
        return m_message;
    }

    @Override
    public String toString() {
        // Example: NO_PING_RESPONSE for h:4000 with message "x" prints as "NO_PING_RESPONSE
        // h:4000: x"; a null config, or a null or empty message, is left out.
        return m_reason + (m_config == null ? "" : " " + m_config.describe()) + (m_message == null || m_message.isEmpty() ? "" : ": " + m_message);
    }
}
