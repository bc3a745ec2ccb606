/*
 * Listens to the base size box of a FontChooserDialog. On each new selection while the preview is
 * on, it selects the entry SIZE_STEP places earlier in the secondary size box, reaching both boxes
 * through the dialog's static accessors.
 */
package veldaren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * While the preview is on, keeps the secondary size two points below the chosen base size, as
 * the defaults are (13 and 11).
 */
class BaseSizeListener implements ItemListener {
   /** Secondary size is this many points smaller than the base size. */
   static final int SIZE_STEP = FontChooserDialog.DEFAULT_SIZE - FontChooserDialog.MEDIUM_SIZE;

   final FontChooserDialog dialog;

   BaseSizeListener(FontChooserDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      // A combo fires one event for the item it leaves and one for the new item, so ignoring
      // deselection acts once per change.
      if (e.getStateChange() != ItemEvent.SELECTED || !FontChooserDialog.previewEnabledOf(dialog)) {
         return;
      }
      int base = FontChooserDialog.baseSizeBoxOf(dialog).getSelectedIndex();
      if (base >= 0) {
         // SIZE_STEP is subtracted from the index, and the clamp keeps a low index in range: with
         // a step of 2, base index 1 selects index 0.
         FontChooserDialog.derivedSizeBoxOf(dialog).setSelectedIndex(Math.max(0, base - SIZE_STEP));
      }
   }
}
