package obtator.jclient;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.MainFrame;
import jconnection.MessageHandler;
import jfix.RejectMessage;
import jfix.SampleData;
import obtator.jutils.AppLogger;

/**
 * Shows the user messages of the order session in the status bar of the main window and logs
 * rejected messages.
 */
class SessionMessageHandler implements MessageHandler {

    @Override
    public void onUserMessage(String message) {
        AppLogger.info("User message: " + message);
        // the text of the message (FIX Text, tag 58), or the message itself when it has none
        String text = new SampleData(message).getField(58);
        MainFrame frame = ClientApp.getMainFrame();
        if (frame != null) {
            SwingUtilities.invokeLater(() -> frame.setStatus(text != null ? text : message));
        }
    }

    @Override
    public void onReject(RejectMessage reject) {
        AppLogger.warn("Message rejected: " + reject);
    }
}
