/*
 * Polls an AuthTimeoutMonitor once a second. When elapsed time goes past the timeout, it calls the
 * listener's onTimeout and deactivates the monitor. The loop ends on interrupt or when sleepSafely
 * returns false.
 */
package obtator.teltelio;

import obtator.jutils.AppLogger;
import obtator.jutils.ThreadNames;

class AuthTimeoutThread extends ThreadNames
{
    public AuthTimeoutThread(final AuthTimeoutMonitor _monitor) {
        super("AuthTimeoutMonitorThread");
        this.monitor = _monitor;
    }
    
    @Override
    public void run() {
        AppLogger.info("Starting ");
        while (!this.isInterrupted()) {
            if (!this.sleepSafely(1000L)) {
                break;
            }
            final boolean b3;
            final AngularDirectionMap listener;
            synchronized (this.monitor) {
                // Both values are read under the monitor's lock so they match each other; elapsed
                // time equal to the timeout does not yet fire.
                b3 = AuthTimeoutMonitor.getElapsed(this.monitor) > AuthTimeoutMonitor.getTimeout(this.monitor);
                listener = AuthTimeoutMonitor.getListener(this.monitor);
            }
            if (b3) {
                AppLogger.info("AuthTimeoutMonitor: Timeout!");
                // Called after the lock is released, so other threads using the monitor are not
                // held up while the listener runs.
                if (listener != null) {
                    listener.onTimeout();
                }
                this.monitor.deactivate();
            }
        }
        AppLogger.info("Terminating");
    }
    
    final AuthTimeoutMonitor monitor;
}
