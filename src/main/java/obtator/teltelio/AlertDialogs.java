/*
 * Tracks the last shown non-modal warning dialog and forgets it when it closes. show builds the
 * dialog, attaches an AlertClosedListener and records the dialog before making it visible; close
 * hides, disposes and forgets it. Access to the current slot is synchronized on the class.
 */
package obtator.teltelio;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * The one alert of the logon that may be open at a time (password expired, lockout, ...): shown
 * without blocking, and running its callback once it is closed.
 */
public class AlertDialogs {

    private static JDialog s_current;

    public static synchronized JDialog getCurrent() {
        return s_current;
    }

    /** Shows the alert over the owner; the callback (may be null) runs when it closes. */
    public static void show(String text, Component owner, Runnable callback) {
        JDialog dialog = new JOptionPane(text, JOptionPane.WARNING_MESSAGE).createDialog(owner, null);
        dialog.setModal(false);
        dialog.addWindowListener(new AlertClosedListener(dialog, callback));
        synchronized (AlertDialogs.class) {
            // Recorded before setVisible, so getCurrent already returns this dialog while it
            // shows; an earlier dialog in the slot is replaced, not closed.
            s_current = dialog;
        }
        dialog.setVisible(true);
    }

    public static void close(JDialog dialog) {
        dialog.setVisible(false);
        dialog.dispose();
        closed(dialog);
    }

    static synchronized void closed(JDialog dialog) {
        // Clears only when this is still the current dialog, so closing an older, replaced dialog
        // does not forget a newer one.
        if (s_current == dialog) {
            s_current = null;
        }
    }
}
