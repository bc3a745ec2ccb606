/*
 * Clears a dialog from the current slot of AlertDialogs when it closes and runs the caller's
 * callback at most once.
 */
package obtator.teltelio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Forgets a closed alert and runs its callback once.
 */
class AlertClosedListener extends WindowAdapter {

    private final JDialog m_dialog;
    private Runnable m_callback;

    AlertClosedListener(JDialog dialog, Runnable callback) {
        m_dialog = dialog;
        m_callback = callback;
    }

    @Override
    public void windowClosed(WindowEvent e) {
        AlertDialogs.closed(m_dialog);
        Runnable callback = m_callback;
        // Cleared before running, so a second close event, from windowClosed or windowDeactivated,
        // does not run the callback again.
        m_callback = null;
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        // A dialog that is hidden without dispose fires no windowClosed, so a deactivation while
        // hidden is treated as the close.
        if (!m_dialog.isVisible()) {
            windowClosed(e);
        }
    }
}
