/*
 * Adapts the connection-side names onto CalendarEntry: reset deactivates, setWaitInterval sets the
 * timeout (widening int milliseconds to long), start activates, and addListener replaces the
 * single listener rather than adding one.
 */
package obtator.teltelio;

/**
 * The authentication deadline as the connections drive it: reset before each attempt, given the
 * wait interval, started, and reporting to a listener.
 */
public interface Authenticator extends CalendarEntry {

    default void reset() {
        deactivate();
    }

    default void setWaitInterval(int waitMillis) {
        setTimeout(waitMillis);
    }

    default void start() {
        activate();
    }

    default void addListener(AngularDirectionMap listener) {
        setListener(listener);
    }
}
