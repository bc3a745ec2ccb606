/*
 * Thread that checks once a second how long ago the last response arrived, and calls the
 * dispatcher's onNoResponseTimeout when that span exceeds the timeout given in seconds.
 */
package obtator.teltelio;

import obtator.jutils.AppLogger;
import obtator.jutils.ThreadNames;

public class NoResponseMonitor extends ThreadNames
{
    private static final int SECOND_MS = 1000;
    private static final int POLL_INTERVAL_MS = 1000;
    private final AuthDispatcher listener;
    private final int timeoutMillis;
    /**
     * Written from other threads through setLastResponseTime, hence volatile; 0 or less turns the
     * check off.
     */
    private volatile long lastResponseTime;

    public void setLastResponseTime(final long lastResponseTime) {
        this.lastResponseTime = lastResponseTime;
    }

    public NoResponseMonitor(final AuthDispatcher listener, final int n, final String s) {
        super(s);
        this.listener = listener;
        // Example: n of 30 gives 30000 ms.
        this.timeoutMillis = n * SECOND_MS;
    }
    
    @Override
    public void run() {
        AppLogger.info("Starting ");
        while (!this.isInterrupted()) {
            if (!this.sleepSafely(POLL_INTERVAL_MS)) {
                break;
            }
            // nothing to watch until a response time is set
            if (this.lastResponseTime <= 0L) {
                continue;
            }
            // Nothing here resets the time, so the timeout call repeats each poll until a newer
            // time is set.
            if (System.currentTimeMillis() - this.lastResponseTime > this.timeoutMillis) {
                this.listener.onNoResponseTimeout();
            }
        }
        AppLogger.info("Terminating");
    }
}
