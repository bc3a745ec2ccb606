package obtator.jclient;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.MainFrame;
import jconnection.MessageHandler;
import jfix.RejectMessage;
import obtator.jutils.AppLogger;

/**
 * Shows the user messages of the order session in the status bar of the main window and logs
 * rejected messages.
 */
class SessionMessageHandler implements MessageHandler {

    @Override
    public void onUserMessage(String message) {
        AppLogger.info("User message: " + message);
        MainFrame frame = ClientApp.getMainFrame();
        if (frame != null) {
            SwingUtilities.invokeLater(() -> frame.setStatus(message));
        }
    }

    @Override
    public void onReject(RejectMessage reject) {
        AppLogger.warn("Message rejected: " + reject);
    }
}
