/*
 * Holds a single session-wide instance that keeps the user's scanner preferences.
 */
package scanner.sidecar;

/**
 * The sidecar scanner's state for the session: the user's scanner preferences.
 */
final class SidecarContext {
    /**
     * Created once when the class loads and shared by every caller of session().
     */
    private static final SidecarContext SESSION = new SidecarContext();

    private final Preferences preferences = new Preferences();

    static SidecarContext session() {
        return SESSION;
    }

    Preferences getPreferences() {
        return preferences;
    }

    /** The user's own scanner preferences, which replace the server's defaults once enabled. */
    static final class Preferences {
        /**
         * Starts as false, and nothing in this class sets it.
         */
        private boolean enabled;

        boolean isEnabled() {
            return enabled;
        }
    }
}
