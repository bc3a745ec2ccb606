/*
 * Static log of messages in a DefaultListModel, shown in a non-modal dialog built on first use.
 * post may be called from any thread because it defers the append to the event thread. open builds
 * the dialog once over the main frame and afterwards only shows and raises it, so the same list
 * keeps growing across openings.
 */
package feature.messages.board;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import ji18n.Language;

/**
 * The board of the messages the server sent the user during the session (newest last), shown in
 * one window over the main frame.
 */
public final class MessageBoard {
    private static final DefaultListModel<String> MESSAGES = new DefaultListModel<String>();
    private static JDialog window;

    private MessageBoard() {
    }

    /** Adds a message to the board. */
    public static void post(final String message) {
        // The model is changed only through invokeLater, so Swing sees every change on the event
        // thread.
        SwingUtilities.invokeLater(() -> MESSAGES.addElement(message));
    }

    /** Shows the board (made on first use). */
    public static void open() {
        // This check and the creation assume open runs on the event thread.
        if (window == null) {
            // False makes it non-modal, so the user can keep working while it is open.
            window = new JDialog(ClientApp.mainFrame(), Language.get("Messages"), false);
            window.getContentPane().add(new JScrollPane(new JList<String>(MESSAGES)), BorderLayout.CENTER);
            window.setSize(480, 300);
            window.setLocationRelativeTo(ClientApp.mainFrame());
        }
        window.setVisible(true);
        window.toFront();
    }
}
