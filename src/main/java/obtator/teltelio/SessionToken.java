/*
 * Process-wide holder of the session token; get and set share the class lock, and null means no
 * token yet.
 */
package obtator.teltelio;

import java.math.BigInteger;

/**
 * The token of the current session, once the server has given one; farm logons use it instead of
 * the password.
 */
public class SessionToken {

    private static BigInteger s_current;

    /** The token, or null while the session has none. */
    public static synchronized BigInteger current() {
        return s_current;
    }

    public static synchronized void set(BigInteger token) {
        s_current = token;
    }
}
