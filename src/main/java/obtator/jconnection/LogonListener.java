/*
 * Implements AuthenticationCallback for one ServerConnection and turns the outcome of the
 * authentication into actions on it. Progress and wait texts go to the welcome screen only while
 * the settings say the UI is visible. Messages and errors are kept as the last text. onSuccess
 * marks the settings logged in and calls authenticatedFor; onFailure and onCancel disconnect.
 * onTimeout goes to the adapter built in the constructor. The fields that other threads also touch
 * are read and written under this object's lock.
 */
package obtator.jconnection;

import java.util.Date;

import obtator.jutils.AppLogger;
import obtator.teltelio.AngularDirectionMap;
import obtator.teltelio.AuthenticationCallback;
import obtator.teltelio.CalendarEntry;
import obtator.teltelio.DirectionComparator;
import obtator.teltelio.DisplayMode;

/**
 * Follows the authentication of the server connection: shows its progress on the welcome screen,
 * completes the logon when it passes and drops the connection when it fails or times out.
 */
class LogonListener implements AuthenticationCallback {

    private final ServerConnection m_connection;
    private final AngularDirectionMap m_timeoutCallback;
    /**
     * True until an attempt ends in success or failure or a reconnect starts; never set back to
     * true.
     */
    private boolean m_initialAttempt = true;
    /**
     * Shown with the wait text; 0 or less shows plain "wait".
     */
    private int m_waitSeconds;
    /**
     * Last server message or error of the current attempt. It is cleared when a socket comes up,
     * so onFailure never shows a text from an earlier attempt.
     */
    private String m_lastMessage;

    LogonListener(ServerConnection connection) {
        m_connection = connection;
        // The same adapter answers both onTimeout and getTimeoutCallback, so both timeout paths
        // end in one place.
        m_timeoutCallback = new AuthListenerAdapter(connection);
    }

    /** What the authentication deadline tells when it passes. */
    AngularDirectionMap getTimeoutCallback() {
        return m_timeoutCallback;
    }

    /** The socket is up: a new attempt starts. */
    synchronized void onConnected() {
        m_lastMessage = null;
    }

    synchronized boolean isInitialAttempt() {
        return m_initialAttempt;
    }

    /** A reconnect starts: its attempt, and every one after it, is not the first attempt. */
    synchronized void onReconnect() {
        m_initialAttempt = false;
    }

    synchronized void setWaitSeconds(int seconds) {
        m_waitSeconds = seconds;
    }

    /** Shows that the answer of the server is awaited. */
    void startWaiting() {
        // Example: after setWaitSeconds(30) the progress text is "wait 30".
        if (ServerConnection.settingsOf(m_connection).isUiVisible()) {
            obtator.feature.welcome.WelcomeScreen.showProgress("AuthDispatcher", m_waitSeconds > 0 ? "wait " + m_waitSeconds : "wait");
        }
    }

    @Override
    public void onStart() {
        AppLogger.info("Authentication started");
    }

    @Override
    public void onProgress(int percent) {
        // The percentage is shown as bare digits, e.g. 40 becomes "40".
        if (ServerConnection.settingsOf(m_connection).isUiVisible()) {
            obtator.feature.welcome.WelcomeScreen.showProgress("AuthDispatcher", String.valueOf(percent));
        }
    }

    @Override
    public synchronized void onMessage(String message) {
        m_lastMessage = message;
        AppLogger.info("Auth message: " + message);
    }

    @Override
    public synchronized void onError(String error) {
        m_lastMessage = error;
        AppLogger.error("Auth error: " + error);
    }

    @Override
    public void onStatus(String status, int code) {
        AppLogger.info("Auth status " + code + ": " + status);
    }

    @Override
    public void onStop() {
        AppLogger.info("Authentication stopped");
    }

    @Override
    public void onCancel() {
        // A cancel disconnects with the constant that suppresses the message box, not with an
        // error text.
        m_connection.disconnectWithMessage(ConnectionConfig2.SUPPRESS_MESSAGE_BOX);
    }

    @Override
    public void onTimeout() {
        m_timeoutCallback.onTimeout();
    }

    @Override
    public void onSuccess() {
        // Only the flag is changed under the lock; the settings and connection calls run outside
        // it, so they do not run while this listener is locked.
        synchronized (this) {
            m_initialAttempt = false;
        }
        ServerConnection.settingsOf(m_connection).onLoggedIn();
        ServerConnection.authenticatedFor(m_connection);
    }

    @Override
    public void onFailure() {
        String message;
        synchronized (this) {
            m_initialAttempt = false;
            // Example: after onError("bad password"), a failure drops the connection with "bad
            // password"; with no text since onConnected it uses "Login_failed".
            message = m_lastMessage != null ? m_lastMessage : "Login_failed";
        }
        m_connection.disconnectWithMessage(message);
    }

    @Override
    public void onRetry() {
        AppLogger.info("Authentication retried");
    }

    @Override
    public void onComplete() {
        AppLogger.info("Authentication complete");
    }

    @Override
    public void onChallenge(DirectionComparator challenge) {
        AppLogger.info("Auth challenge " + challenge.getType());
    }

    @Override
    public void onChallengeDetails(DirectionComparator challenge, String text, Date expiry, CalendarEntry deadline, boolean term) {
        // Only the challenge text is kept, as the last message, so a failure after a challenge
        // shows it; expiry, deadline and term are not used.
        onMessage(text);
    }

    @Override
    public boolean isInteractive() {
        return ServerConnection.settingsOf(m_connection).isUiVisible();
    }

    @Override
    public DisplayMode getMode() {
        // Follows isInteractive: a visible UI gets PROGRESS, otherwise NONE.
        return isInteractive() ? DisplayMode.PROGRESS : DisplayMode.NONE;
    }

    @Override
    public String getName() {
        return "Server connection";
    }
}
