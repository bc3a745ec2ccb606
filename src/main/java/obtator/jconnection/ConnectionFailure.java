/*
 * An immutable reason and message; a null message is stored as empty.
 */
package obtator.jconnection;

/**
 * Why a connection to a service went down or could not be made: the reason and the text that
 * came with it (empty when none).
 */
public class ConnectionFailure {

    private final DisconnectReason m_reason;
    private final String m_message;

    public ConnectionFailure(DisconnectReason reason, String message) {
        m_reason = reason;
        m_message = message == null ? "" : message;
    }

    public DisconnectReason getReason() {
        return m_reason;
    }

    public String getMessage() {
        return m_message;
    }

    @Override
    public String toString() {
        // Example: NO_PING_RESPONSE with the message "timeout" prints as "NO_PING_RESPONSE:
        // timeout"; with no message only the reason is printed.
        return m_message.isEmpty() ? String.valueOf(m_reason) : m_reason + ": " + m_message;
    }
}
