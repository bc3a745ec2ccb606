/*
 * Fades an AttachedPopup's dialog by driving its entry panel's progress, with 8 and 35 passed to
 * ComponentAnimator. isRunning picks the direction: when false, the dialog is shown at start and
 * progress ends at 1. When true, progress goes from 1 to 0, the dialog is hidden at finish and any
 * pending action runs once. Each frame updates progress and then the popup's layout.
 */
package qmor.additionalparams;

import javax.swing.JDialog;

import jutils.thread.ComponentAnimator;

class DialogFadeAnimation extends ComponentAnimator<JDialog> {
  final AttachedPopup owner;
  
  public DialogFadeAnimation(AttachedPopup owner, JDialog dialog) {
    super(dialog, 8, 35);
    this.owner = owner;
  }
  
  @Override
  protected void onStart() {
    // Progress starts at 1 when isRunning is true and at 0 otherwise; onFinish sets the opposite
    // end.
    double p = isRunning() ? 1.0D : 0.0D;
    AttachedPopup.getEntryPanelOf(this.owner).setProgress(p);
    JDialog dialog = getComponent();
    if (!isRunning() && !dialog.isVisible())
      dialog.setVisible(true); 
    AttachedPopup.updateLayout(this.owner);
  }
  
  @Override
  public void onFrame(double p) {
    AttachedPopup.getEntryPanelOf(this.owner).setProgress(p);
    AttachedPopup.updateLayout(this.owner);
  }
  
  @Override
  protected void onFinish() {
    double p = isRunning() ? 0.0D : 1.0D;
    AttachedPopup.getEntryPanelOf(this.owner).setProgress(p);
    JDialog dialog = getComponent();
    if (isRunning()) {
      if (dialog.isVisible())
        dialog.setVisible(false); 
      // The pending action is cleared right after running, so a later finish does not repeat it.
      if (AttachedPopup.getPendingActionOf(this.owner) != null) {
        AttachedPopup.getPendingActionOf(this.owner).run();
        AttachedPopup.setPendingAction(this.owner, (Runnable)null);
      } 
    } else {
      AttachedPopup.updateLayout(this.owner);
    } 
    // The layout-done flag is reset after each finish, in both directions.
    AttachedPopup.setLayoutDoneOf(this.owner, false);
  }
}
