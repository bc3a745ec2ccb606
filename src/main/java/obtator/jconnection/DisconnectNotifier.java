/*
 * Finishes a disconnect for the user: with a positive reconnect delay it only shows the countdown;
 * otherwise it may show the error and then ends the login.
 */
package obtator.jconnection;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Tells the user and the login starter how a disconnect ends: with a reconnect in some seconds,
 * or with the login over (showing the error message unless it is to be suppressed).
 */
class DisconnectNotifier implements Runnable {

    private final ServerConnection m_connection;
    private final int m_reconnectSeconds;
    private final Window m_parent;

    DisconnectNotifier(ServerConnection connection, int reconnectSeconds, Window parent) {
        m_connection = connection;
        m_reconnectSeconds = reconnectSeconds;
        m_parent = parent;
    }

    @Override
    public void run() {
        ConnectionConfig2 settings = ServerConnection.settingsOf(m_connection);
        // A positive delay returns early, so the login stays active and the login-ended listener
        // is not called.
        if (m_reconnectSeconds > 0) {
            if (settings.isUiVisible()) {
                obtator.feature.welcome.WelcomeScreen.showProgress("Reconnect", String.valueOf(m_reconnectSeconds));
            }
            return;
        }
        String message = settings.getErrorMessage();
        // A dialog needs a visible UI, a non-empty message and a message other than
        // SUPPRESS_MESSAGE_BOX; otherwise the login still ends without waiting on a dialog.
        boolean show = settings.isUiVisible() && message != null && !message.isEmpty()
                && !ConnectionConfig2.SUPPRESS_MESSAGE_BOX.equals(message);
        if (show) {
            // showMessageDialog blocks until the user closes it, so setLoginActive(false) runs
            // only after that.
            JOptionPane.showMessageDialog(m_parent, message, m_connection.getCurrentConfig().describe(), JOptionPane.ERROR_MESSAGE);
        }
        settings.setLoginActive(false);
    }
}
