/*
 * Listens to the secondary size box of a FontChooserDialog. During preview, it turns the preview
 * off when the selected index differs from the one derived from the base index.
 */
package veldaren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * A secondary size chosen apart from the base size ends the preview, so the choice is kept.
 */
class DerivedSizeListener implements ItemListener {
   final FontChooserDialog dialog;

   DerivedSizeListener(FontChooserDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() != ItemEvent.SELECTED || !FontChooserDialog.previewEnabledOf(dialog)) {
         return;
      }
      int base = FontChooserDialog.baseSizeBoxOf(dialog).getSelectedIndex();
      int derived = FontChooserDialog.derivedSizeBoxOf(dialog).getSelectedIndex();
      // This is the same rule BaseSizeListener applies, so a selection that listener makes matches
      // here and keeps the preview on.
      if (derived != Math.max(0, base - BaseSizeListener.SIZE_STEP)) {
         dialog.setPreviewEnabled(false);
      }
   }
}
