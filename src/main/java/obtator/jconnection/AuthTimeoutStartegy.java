/*
 * Two ways to detect a missing authentication answer; ConnectionConfig2 uses RESPONSE_TIMEOUT
 * until it is told otherwise.
 */
package obtator.jconnection;

/**
 * How a missing authentication answer is detected: by a deadline for the whole authentication,
 * or by silence after each request.
 */
public enum AuthTimeoutStartegy {
    AUTH_TIMEOUT,
    RESPONSE_TIMEOUT;
}
