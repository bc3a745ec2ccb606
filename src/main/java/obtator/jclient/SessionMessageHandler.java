/*
 * Listener shared by the order session and the data farms. Session user messages are logged and
 * shown in the main window's status bar, and rejects are logged. Farm messages go to TopDataFeed
 * first and are logged only when it does not take them; farm closes are logged.
 */
package obtator.jclient;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.MainFrame;
import jconnection.MessageHandler;
import jconnection.service.FarmKey;
import jconnection.service.ServiceEvent;
import jconnection.service.ServiceListener;
import jconnection.service.ServiceType;
import jfix.RejectMessage;
import jfix.SampleData;
import obtator.jconnection.ConnectionConfig;
import obtator.jutils.AppLogger;

/**
 * Shows the user messages of the order session in the status bar of the main window and logs
 * rejected messages; logs what the data farms send and their close.
 */
class SessionMessageHandler implements MessageHandler, ServiceListener {

    @Override
    public void onUserMessage(String message) {
        AppLogger.info("User message: " + message);
        // the text of the message (FIX Text, tag 58), or the message itself when it has none
        String text = new SampleData(message).getField(58);
        // Null until the main window is opened; until then the message is only logged.
        MainFrame frame = ClientApp.getMainFrame();
        if (frame != null) {
            // invokeLater puts the status change on the event thread, whatever thread delivers the
            // message; a message without tag 58 is shown in full.
            SwingUtilities.invokeLater(() -> frame.setStatus(text != null ? text : message));
        }
    }

    @Override
    public void onReject(RejectMessage reject) {
        AppLogger.warn("Message rejected: " + reject);
    }

    @Override
    public void onMessage(ServiceEvent message) {
        // the ticks of the contracts the session follows go into their market data; the rest is logged
        if (jclient.TopDataFeed.onMessage(message)) {
            return;
        }
        AppLogger.info("Farm message " + message);
    }

    @Override
    public void onClosed(String farm, ServiceType serviceType, FarmKey session, ConnectionConfig config) {
        AppLogger.warn("Farm connection " + farm + " (" + serviceType + ") closed");
    }
}
