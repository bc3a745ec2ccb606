/*
 * Settings and status shared by the login flow and the server connection. The login session, the
 * hot backup strategy and whether a UI is shown are fixed at construction; everything else can
 * change and is read and written under the object's lock. reportDisconnect counts failures,
 * onLoggedIn resets the count and the error, and onLockout ends reconnecting.
 * setLoginActive(false) runs the login-ended listener outside the lock, so the listener may call
 * back into this object.
 */
package obtator.jconnection;

import obtator.jclient.login.LoginSession;
import obtator.jutils.AppLogger;

/**
 * The logon settings of the server connection and the state it reports back: the login, hot
 * backup, how timeouts are detected, whether there is a UI, the last error and whether a login is
 * going on. Whoever started the login hears when it ends.
 */
public class ConnectionConfig2 {

    /** The error text that stands for "show no message". */
    public static final String SUPPRESS_MESSAGE_BOX = "SUPPRESS_MESSAGE_BOX";

    private final LoginSession m_loginSession;
    private final HotBackupStrategy m_hotBackup;
    private final boolean m_uiVisible;
    /**
     * RESPONSE_TIMEOUT until setAuthTimeoutStrategy is called.
     */
    private AuthTimeoutStartegy m_authTimeoutStrategy = AuthTimeoutStartegy.RESPONSE_TIMEOUT;
    private boolean m_useSessionConfig;
    private boolean m_reconnectAllowed = true;
    private boolean m_rwModeSwitch;
    /**
     * Starts true: a login counts as in progress from construction until setLoginActive(false).
     */
    private boolean m_loginActive = true;
    private boolean m_startupFailed;
    private boolean m_lockedOut;
    private String m_errorMessage;
    private int m_retryCount;
    private Runnable m_loginEndedListener;

    public ConnectionConfig2(LoginSession loginSession, HotBackupStrategy hotBackup, boolean uiVisible) {
        m_loginSession = loginSession;
        m_hotBackup = hotBackup;
        m_uiVisible = uiVisible;
    }

    public LoginSession getLoginSession() { return m_loginSession; }
    /**
     * Returns the same strategy object as getHotBackupStrategy.
     */
    public HotBackupStrategy getHotBackupConfig() { return m_hotBackup; }
    public HotBackupStrategy getHotBackupStrategy() { return m_hotBackup; }
    public boolean isUiVisible() { return m_uiVisible; }
    /** Whether query results may be cached: false when the login's "nocache" setting switches the cache off. */
    // guess: no server setting in the tree carries it; the login's setting does, as for "demo"
    public boolean getCacheSetting() { return m_loginSession == null || m_loginSession.getSetting("nocache") == null; }

    public synchronized AuthTimeoutStartegy getAuthTimeoutStrategy() { return m_authTimeoutStrategy; }
    public synchronized void setAuthTimeoutStrategy(AuthTimeoutStartegy strategy) { m_authTimeoutStrategy = strategy; }
    public synchronized boolean useSessionConfig() { return m_useSessionConfig; }
    public synchronized void setUseSessionConfig(boolean use) { m_useSessionConfig = use; }
    public synchronized boolean isReconnectAllowed() { return m_reconnectAllowed; }
    public synchronized void setReconnectAllowed(boolean allowed) { m_reconnectAllowed = allowed; }
    public synchronized boolean isRwModeSwitch() { return m_rwModeSwitch; }
    public synchronized void setRwModeSwitch(boolean on) { m_rwModeSwitch = on; }

    public synchronized String getErrorMessage() { return m_errorMessage; }
    public synchronized void setErrorMessage(String message) { m_errorMessage = message; }
    public synchronized boolean isStartupFailed() { return m_startupFailed; }
    public synchronized void setStartupFailed(boolean failed) { m_startupFailed = failed; }
    public synchronized boolean isLockedOut() { return m_lockedOut; }

    /** The attempts since the last successful logon, counting the one that just failed. */
    public synchronized int getRetryCount() { return m_retryCount; }

    public synchronized boolean isLoginActive() { return m_loginActive; }

    /** A login attempt starts or ends; at its end the listener hears of it. */
    public void setLoginActive(boolean active) {
        Runnable listener;
        synchronized (this) {
            m_loginActive = active;
            // The listener is read under the lock and only when a login ends; starting a login
            // never calls it.
            listener = active ? null : m_loginEndedListener;
        }
        // Run outside the lock, so a listener that calls the getters here, or that blocks, does
        // not hold up other threads.
        if (listener != null) {
            listener.run();
        }
    }

    public synchronized void setLoginEndedListener(Runnable listener) {
        m_loginEndedListener = listener;
    }

    public synchronized void onLockout() {
        // A lockout also forbids reconnecting; no method of this class clears either flag again.
        m_lockedOut = true;
        m_reconnectAllowed = false;
    }

    /** Counts failed attempts; a logon that went through starts the count again. */
    public synchronized void reportDisconnect(DisconnectEvent event) {
        // Example: three failed attempts in a row give a count of 3, and onLoggedIn puts it back
        // to 0.
        m_retryCount++;
        AppLogger.info("Disconnect #" + m_retryCount + ": " + event);
    }

    public synchronized void onLoggedIn() {
        m_retryCount = 0;
        // With the message cleared, DisconnectNotifier shows no dialog for a later disconnect
        // until a new message is set.
        m_errorMessage = null;
    }
}
