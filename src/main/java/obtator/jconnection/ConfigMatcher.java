/*
 * Passes the check to ConnectionConfig.equals; a null first config never matches, not even another
 * null.
 */
package obtator.jconnection;

/**
 * Tells whether two connection configs lead to the same peer: same host (ignoring case) and port.
 */
public class ConfigMatcher {

    public static boolean matches(ConnectionConfig a, ConnectionConfig b) {
        return a != null && a.equals(b);
    }
}
