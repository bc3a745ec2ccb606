/*
 * Runnable that centers the dialog on its owner before making it visible, so the dialog appears
 * already in place.
 */
package jalrotor.portfolio;

import java.awt.Window;

/** Shows a dialog of the portfolio table on the event thread. */
class ShowDialogTask implements Runnable {
    final Window dialog;

    ShowDialogTask(Window dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }
}
