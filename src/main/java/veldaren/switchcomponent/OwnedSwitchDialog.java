/*
 * A popup table dialog bound to a SwitchPanel. It becomes visible as soon as it is built and
 * registers a close listener on itself. It tells the dialog listener from the panel's settings, if
 * one is set, when it opens and again when it is disposed.
 */
package veldaren.switchcomponent;

import java.awt.event.WindowAdapter;

class OwnedSwitchDialog extends SwitchTableDialog {

  final SwitchPanel owner;
  private final WindowAdapter closeListener;

  OwnedSwitchDialog(SwitchPanel pOwner) {
    super(pOwner);
    owner = pOwner;
    setVisible(true);
    closeListener = new DialogCloseListener(this, owner);
    addWindowListener(closeListener);
    SwitchDialogListener dialogListener = SwitchPanel.getSettings(owner).getDialogListener();
    if (NoOpSwitchListener.state == 0) {
      if (dialogListener == null) {
        return;
      }
      dialogListener = SwitchPanel.getSettings(owner).getDialogListener();
    }
    dialogListener.dialogOpened();
  }

  @Override
  public void dispose() {
    // With the flag at zero, dispose tells the listener dialogClosed before the window is torn
    // down, and detaches the close listener that the constructor added.
    if (NoOpSwitchListener.state == 0) {
      if (SwitchPanel.getSettings(owner).getDialogListener() != null) {
        SwitchPanel.getSettings(owner).getDialogListener().dialogClosed();
      }
      removeWindowListener(closeListener);
    }
    super.dispose();
  }
}
