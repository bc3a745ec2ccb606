/*
 * A single start-up window held in a class-locked static. open posts the creation to the event
 * thread. showProgress and showMessage log every step and post status text to the window if it
 * exists. close clears the static and disposes the window later on the event thread. Status sent
 * before the window is created, or after it is closed, is only logged.
 */
package obtator.feature.welcome;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import obtator.iserver.ServerRuntime;

/**
 * The window shown while the user logs in and the application starts: the user's name and a line
 * that tells the current step or the last message.
 */
public class WelcomeScreen extends JFrame {

    private static WelcomeScreen s_current;

    private final JLabel m_status = new JLabel(" ", SwingConstants.CENTER);

    private WelcomeScreen(String displayName) {
        super(displayName);
        JPanel panel = new JPanel(new BorderLayout(8, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
        panel.add(new JLabel(displayName, SwingConstants.CENTER), BorderLayout.NORTH);
        panel.add(m_status, BorderLayout.CENTER);
        setContentPane(panel);
        // The window's close button does nothing; only close() removes the window.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setPreferredSize(new Dimension(360, 140));
        pack();
        setLocationRelativeTo(null);
    }

    public static synchronized WelcomeScreen current() {
        return s_current;
    }

    /** Opens the welcome screen for the user (a no-op without a display). */
    public static void open(String displayName) {
        if (ServerRuntime.getInstance().isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(new WelcomeOpenTask(displayName));
    }

    static synchronized void show(String displayName) {
        // A second show while one is open keeps the first window and its title.
        if (s_current == null) {
            s_current = new WelcomeScreen(displayName);
            s_current.setVisible(true);
        }
    }

    /** Shows the step a part of the start-up has reached. */
    public static void showProgress(String source, String step) {
        StartupTrace.mark(source, step);
        setStatus(source + ": " + step);
    }

    /** Shows a message, with what is being done about it (e.g. "wait", "reconnect"). */
    public static void showMessage(String message, String state, String action) {
        StartupTrace.mark("WelcomeScreen", state + "/" + action + ": " + message);
        setStatus(message);
    }

    private static void setStatus(String text) {
        // Between open and the event thread running show, this is null, so early status text is
        // dropped.
        WelcomeScreen screen = current();
        if (screen != null) {
            // The label is changed on the event thread, as Swing requires.
            SwingUtilities.invokeLater(new WelcomeStatusTask(screen.m_status, text));
        }
    }

    /** Closes the welcome screen once the main window is up. */
    public static void close() {
        WelcomeScreen screen;
        synchronized (WelcomeScreen.class) {
            screen = s_current;
            // Swapped under the lock so that two concurrent closes dispose the window only once.
            s_current = null;
        }
        if (screen != null) {
            SwingUtilities.invokeLater(screen::dispose);
        }
    }
}
