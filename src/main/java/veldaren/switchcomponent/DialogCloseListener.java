/*
 * Window listener on the panel's selection dialog that handles the close request.
 */
package veldaren.switchcomponent;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Disposes the panel's selection dialog when the user closes it, and repaints the panel.
 */
class DialogCloseListener extends WindowAdapter {

  final OwnedSwitchDialog dialog;
  final SwitchPanel panel;

  DialogCloseListener(OwnedSwitchDialog pDialog, SwitchPanel pPanel) {
    dialog = pDialog;
    panel = pPanel;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    // Disposes the dialog on a close request, then repaints the panel so it shows the new state.
    dialog.dispose();
    panel.repaint();
  }
}
