/*
 * Measures one deadline on the wall clock. activate() records the start and, if a timeout is set,
 * starts a daemon timer whose task calls check() every second; pause() and resume() add each
 * paused span to m_idle so it is not counted. The instance monitor guards all fields, which both
 * callers and the timer thread use.
 */
package obtator.teltelio;

import obtator.jclient.login.LoginCredentials;
import obtator.jutils.AppLogger;

/**
 * The plain authentication deadline: it counts from activate() and, once the wait interval has
 * passed without deactivate(), tells the timeout callback and its listener. A wait of 0 or less
 * never times out. Pauses are not counted.
 */
public class BasicAuthenticator implements Authenticator {

    private final AngularDirectionMap m_timeoutCallback;
    private final LoginCredentials m_credentials;
    private AngularDirectionMap m_listener;
    private long m_timeoutMillis;
    /**
     * Start of the current activation, or 0 while inactive.
     */
    private long m_startTime;
    /**
     * Start of the pause in progress, or 0 when not paused.
     */
    private long m_pauseStart;
    /**
     * Milliseconds spent in finished pauses since activate().
     */
    private long m_idle;
    private java.util.Timer m_timer;

    public BasicAuthenticator(AngularDirectionMap timeoutCallback) {
        m_timeoutCallback = timeoutCallback;
        m_credentials = null;
    }

    /** A deadline for a login with these credentials; only its listener hears of a timeout. */
    public BasicAuthenticator(LoginCredentials credentials) {
        m_timeoutCallback = null;
        m_credentials = credentials;
    }

    public LoginCredentials getCredentials() {
        return m_credentials;
    }

    @Override
    public synchronized void setListener(AngularDirectionMap listener) {
        m_listener = listener;
    }

    @Override
    public synchronized void setTimeout(long timeoutMillis) {
        m_timeoutMillis = timeoutMillis;
    }

    /**
     * Example: timeout 30000, started 10000 ms ago, 2000 ms in earlier pauses, paused for the last
     * 1000: 30000 - (10000 - 2000 - 1000) = 23000. Before activate() it is the full timeout.
     */
    @Override
    public synchronized long getRemainingTime() {
        if (m_startTime == 0) {
            return m_timeoutMillis;
        }
        long paused = m_pauseStart > 0 ? System.currentTimeMillis() - m_pauseStart : 0;
        return m_timeoutMillis - (System.currentTimeMillis() - m_startTime - m_idle - paused);
    }

    @Override
    public synchronized void activate() {
        m_startTime = System.currentTimeMillis();
        m_idle = 0;
        m_pauseStart = 0;
        if (m_timeoutMillis > 0) {
            m_timer = new java.util.Timer("BasicAuthenticator", true);
            m_timer.schedule(new BasicAuthenticatorTask(this), 1000, 1000);
        }
    }

    @Override
    public synchronized void pause() {
        m_pauseStart = System.currentTimeMillis();
    }

    @Override
    public synchronized void resume() {
        if (m_pauseStart > 0) {
            m_idle += System.currentTimeMillis() - m_pauseStart;
            m_pauseStart = 0;
        }
    }

    @Override
    public synchronized void deactivate() {
        if (m_timer != null) {
            m_timer.cancel();
            m_timer = null;
        }
        m_startTime = 0;
    }

    @Override
    public String getConnectionName() {
        return "main";
    }

    /** Called every second while active; fires once when the deadline has passed. */
    void check() {
        AngularDirectionMap callback;
        AngularDirectionMap listener;
        synchronized (this) {
            if (m_startTime == 0 || m_pauseStart > 0 || getRemainingTime() >= 0) {
                return;
            }
            callback = m_timeoutCallback;
            listener = m_listener;
        }
        AppLogger.info("Authentication timeout");
        // Deactivating first stops the timer and zeroes the start, so later ticks return at once
        // and the timeout is reported only once; the callbacks run without holding the monitor, so
        // other threads are not blocked while they work.
        deactivate();
        if (callback != null) {
            callback.onTimeout();
        }
        // Skips the listener when it is the callback itself, so one object is not told twice.
        if (listener != null && listener != callback) {
            listener.onTimeout();
        }
    }
}
