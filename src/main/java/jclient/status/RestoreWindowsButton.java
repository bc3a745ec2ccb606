/*
 * Status-bar button that listens to itself and, on each press, walks the welcome manager's managed
 * windows and sets every iconified frame back to normal.
 */
package jclient.status;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

import feature.welcome.WelcomeManager;

import jclient.ManagedWindow;

/**
 * A status-bar tool button that restores every iconified window of the application.
 */
class RestoreWindowsButton extends JButton implements ActionListener {

    RestoreWindowsButton(Icon icon) {
        super(icon);
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        for (ManagedWindow window : WelcomeManager.getInstance().getWindows()) {
            // Windows that are not frames are skipped, and frames already in the normal state are
            // left alone.
            if (window instanceof Frame && ((Frame) window).getState() == Frame.ICONIFIED) {
                ((Frame) window).setState(Frame.NORMAL);
            }
        }
    }
}
