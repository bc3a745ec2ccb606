/*
 * Window state listener that brings a dialog back to the front when a frame it watches leaves the
 * iconified state, then detaches itself from that frame.
 */
package jclient.status;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.JDialog;

/**
 * Added to the frames iconified for a dialog (WindowButtonPanel.iconifyOtherFrames): when one of
 * them is restored, the dialog is brought to the front again.
 */
class DialogRestoreListener implements WindowStateListener {
    final JDialog dialog;

    DialogRestoreListener(JDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void windowStateChanged(WindowEvent event) {
        // The state is a bit mask, so ICONIFIED is tested by its bit; a restore straight to a
        // maximized state still counts.
        boolean wasIconified = (event.getOldState() & Frame.ICONIFIED) != 0;
        boolean isIconified = (event.getNewState() & Frame.ICONIFIED) != 0;
        if (wasIconified && !isIconified) {
            // Removed on the first restore, so each registration raises the dialog once.
            event.getWindow().removeWindowStateListener(this);
            if (dialog != null && dialog.isDisplayable()) {
                dialog.toFront();
            }
        }
    }
}
