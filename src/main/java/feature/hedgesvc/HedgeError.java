/*
 * Names the two reasons a hedge fails, each with a readable message.
 */
package feature.hedgesvc;

/**
 * Why a hedge was not placed.
 */
public enum HedgeError {
    /** The session is not connected, the request did not go out. */
    NOT_CONNECTED("not connected"),
    /** The server refused the hedge. */
    REJECTED("rejected by the server");

    private final String m_message;

    HedgeError(String message) {
        m_message = message;
    }

    /**
     * Returns the constant itself, so callers can use the enum as its own error code.
     */
    public HedgeError getCode() { return this; }
    public String getMessage() { return m_message; }
}
