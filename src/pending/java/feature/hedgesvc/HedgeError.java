package feature.hedgesvc;

/**
 * Why a hedge was not placed.
 */
public enum HedgeError {
    /** The session is not connected, the request did not go out. */
    NOT_CONNECTED,
    /** The server refused the hedge. */
    REJECTED
}
