/*
 * Holds no data or behaviour; PRELOGON has ordinal 0 and LOGGEDON ordinal 1.
 */
package obtator.jconnection;

/**
 * Where the logon of a connection stands: before the logon completed, or logged on.
 */
public enum LogonState {
    PRELOGON,
    LOGGEDON;
}
