/*
 * Holds a static flag and a connection check that is passed on to the application.
 */
package scanner.sidecar;

import jclient.ClientApp;

/**
 * Flag read by the scanner's sidecar code (its usual code path runs while it is false), and
 * whether the session is connected to the server.
 */
public final class RuntimeFlags2 {
    public static boolean bypass;

    private RuntimeFlags2() {
    }

    public static boolean isConnected() {
        // Reports the application's logged-in state at the moment of the call.
        return ClientApp.isLoggedIn();
    }
}
