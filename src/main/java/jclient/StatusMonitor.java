/*
 * Pairs one source with a started flag. The listener built by createListener reads and changes
 * that flag through the static accessors, so the monitor and its listener share that state.
 */
package jclient;

/**
 * Watches the status of one data source: its listener (ConnectionCallbacks, to be added to the
 * source) tells StatusNotifier when the source starts for the first time and each time it stops.
 */
public class StatusMonitor {

    private final Object m_source;
    /**
     * Volatile, so a value written by the listener's thread is seen by other threads without
     * locking.
     */
    private volatile boolean m_started;

    public StatusMonitor(Object source) {
        m_source = source;
    }

    /** The listener to add to the source. */
    public solleza.StatusListener createListener() {
        return new ConnectionCallbacks(this);
    }

    static Object getSource(StatusMonitor monitor) {
        return monitor.m_source;
    }

    static boolean isStarted(StatusMonitor monitor) {
        return monitor.m_started;
    }

    static void setStarted(StatusMonitor monitor, boolean started) {
        monitor.m_started = started;
    }
}
