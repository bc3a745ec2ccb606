/*
 * Runnable that walks every window of the application and hides each visible JDialog except the
 * given one; with a null skip every visible dialog is hidden.
 */
package jclient.status;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * Hides every visible dialog of the application except the one to skip (none when null).
 */
class HideDialogTask implements Runnable {
    final JDialog skip;

    HideDialogTask(JDialog skip) {
        this.skip = skip;
    }

    @Override
    public void run() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window != skip && window.isVisible()) {
                window.setVisible(false);
            }
        }
    }
}
