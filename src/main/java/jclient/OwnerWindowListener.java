/*
 * Maps AWT window events to two visibility callbacks: opened, activated and deiconified call
 * onWindowShown, while closing, closed and iconified call onWindowHidden. Deactivation is ignored,
 * so losing focus alone does not count as hidden.
 */
package jclient;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class OwnerWindowListener implements WindowListener {

    OwnerWindowListener(ManagedWindow managedWindow) {
        window = managedWindow;
    }

    @Override
    public void windowActivated(WindowEvent event) {
        window.onWindowShown();
    }

    @Override
    public void windowClosed(WindowEvent event) {
        window.onWindowHidden();
    }

    /**
     * Both closing and closed report hidden, so one close can reach onWindowHidden twice.
     */
    @Override
    public void windowClosing(WindowEvent event) {
        window.onWindowHidden();
    }

    @Override
    public void windowDeactivated(WindowEvent event) {
    }

    @Override
    public void windowDeiconified(WindowEvent event) {
        window.onWindowShown();
    }

    @Override
    public void windowIconified(WindowEvent event) {
        window.onWindowHidden();
    }

    @Override
    public void windowOpened(WindowEvent event) {
        window.onWindowShown();
    }

    final ManagedWindow window;
}
