/*
 * Asks a yes/no question over the active window and reports true only for Yes.
 */
package portfolio;

import javax.swing.JOptionPane;

import jclient.ClientApp;

/**
 * Questions the portfolio windows ask before they send orders.
 */
public final class ConfirmDialogs {
    private ConfirmDialogs() {
    }

    /** Shows the message as a yes/no question over the active window; true when the user said yes. */
    public static boolean confirm(String message) {
        // Closing the dialog returns CLOSED_OPTION, which counts as no, the same as pressing No.
        return JOptionPane.showConfirmDialog(ClientApp.activeWindow(), message, null,
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
