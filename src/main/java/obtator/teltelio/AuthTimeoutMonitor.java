/*
 * Measures how long an authentication has run, excluding paused spans, against a timeout in
 * milliseconds. activate records the start and, when a timeout is set, starts an
 * AuthTimeoutThread. That thread polls elapsed time through the static accessors while holding
 * this object's lock. pause and resume track idle time and push 0 or the remaining seconds to the
 * owner. deactivate interrupts the poller and clears the timing, and the poller calls it itself
 * after a timeout.
 */
package obtator.teltelio;

import obtator.jutils.AppLogger;

public class AuthTimeoutMonitor implements Authenticator
{
    private static final int CHECK_INTERVAL_MS = 1000;
    private final RowFilter owner;
    private long startTime;
    /**
     * Zero or less means activate starts no poller.
     */
    private long timeoutMillis;
    /**
     * Total of completed pauses; a pause still in progress is counted from pauseStart instead.
     */
    private long idleTime;
    /**
     * 0 means not paused; elapsedMillis relies on this.
     */
    private long pauseStart;
    private AuthTimeoutThread thread;
    private AngularDirectionMap listener;
    
    public AuthTimeoutMonitor(final RowFilter owner) {
        this.owner = owner;
    }
    
    @Override
    public synchronized void setListener(final AngularDirectionMap listener) {
        this.listener = listener;
    }
    
    @Override
    public synchronized void setTimeout(final long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        AppLogger.info(new StringBuilder().append("AuthTimeoutMonitor: timeout=").append(timeoutMillis).toString());
    }
    
    @Override
    public long getRemainingTime() {
        // Example: timeout 30000, activated 20000 ms ago with 5000 ms paused, gives 15000 elapsed
        // and 15000 remaining; the value turns negative once the timeout has passed.
        return this.timeoutMillis - this.elapsedMillis();
    }
    
    @Override
    public synchronized void activate() {
        // Reactivating restarts the clock and forgets earlier pauses.
        this.startTime = System.currentTimeMillis();
        this.idleTime = 0L;
        if (!AuthMessageBase.altFlow) {
            if (this.timeoutMillis > 0L) {
                (this.thread = new AuthTimeoutThread(this)).start();
            }
            AppLogger.info("AuthTimeoutMonitor: activate");
        }
    }
    
    @Override
    public void pause() {
        synchronized (this) {
            // Only the start is recorded here; resume turns it into idle time.
            this.pauseStart = System.currentTimeMillis();
        }
        AppLogger.info("AuthTimeoutMonitor: pause");
        if (!AuthMessageBase.altFlow && this.owner == null) {
            return;
        }
        this.owner.setRemainingSeconds(0);
    }
    
    @Override
    public void resume() {
        synchronized (this) {
            // Expects a prior pause: pauseStart must hold that pause's start for the added span to
            // equal the pause length.
            this.idleTime += System.currentTimeMillis() - this.pauseStart;
            this.pauseStart = 0L;
        }
        AppLogger.info(new StringBuilder().append("AuthTimeoutMonitor: resume, idleTime=").append(this.idleTime).toString());
        if (!AuthMessageBase.altFlow && this.owner == null) {
            return;
        }
        // Example: timeout 30000 and 12000 ms elapsed give 18000, shown to the owner as 18
        // seconds.
        this.owner.setRemainingSeconds((int)(this.timeoutMillis - this.elapsedMillis()) / 1000);
    }
    
    @Override
    public synchronized void deactivate() {
        if (!AuthMessageBase.altFlow) {
            if (this.thread != null) {
                // When the poller itself calls deactivate after a timeout, this interrupts its own
                // thread and so ends its loop.
                this.thread.interrupt();
            }
            this.startTime = 0L;
            this.idleTime = 0L;
        }
        this.thread = null;
        AppLogger.info("AuthTimeoutMonitor: deactivate");
    }
    
    // time since activation, without paused time
    private synchronized long elapsedMillis() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long idleTime = this.idleTime;
        long idleAppend = 0L;
        Label_0063: {
            if (!AuthMessageBase.altFlow) {
                // A pause still open adds its running length, so elapsed time stands still while
                // paused.
                if (this.pauseStart <= 0L) {
                    break Label_0063;
                }
                final long t = currentTimeMillis;
                final long pauseStart = this.pauseStart;
                idleAppend = t - pauseStart;
            }
        }
        return currentTimeMillis - this.startTime - (idleTime + idleAppend);
    }
    
    @Override
    public String getConnectionName() {
        return (this.owner == null && !AuthMessageBase.altFlow) ? "unknown conneciton" : this.owner.getConnectionName();
    }
    
    /**
     * Package-level accessors for AuthTimeoutThread, which calls them while synchronized on the
     * monitor.
     */
    static long getElapsed(final AuthTimeoutMonitor authTimeoutMonitor) {
        return authTimeoutMonitor.elapsedMillis();
    }
    
    static long getTimeout(final AuthTimeoutMonitor authTimeoutMonitor) {
        return authTimeoutMonitor.timeoutMillis;
    }
    
    static AngularDirectionMap getListener(final AuthTimeoutMonitor authTimeoutMonitor) {
        return authTimeoutMonitor.listener;
    }
}
