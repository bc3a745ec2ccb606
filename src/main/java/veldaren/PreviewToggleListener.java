/*
 * Each click flips the dialog's preview state, read fresh from the dialog, so the toggle stays
 * right even when the state was set elsewhere.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Turns the font dialog's preview on or off with each click of its button.
 */
class PreviewToggleListener implements ActionListener {
   final FontChooserDialog dialog;

   PreviewToggleListener(FontChooserDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      dialog.setPreviewEnabled(!dialog.isPreviewEnabled());
   }
}
