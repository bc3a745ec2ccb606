/*
 * When an item is selected while the dialog's base size box has nothing selected (index below 0),
 * selects FontChooserDialog.DEFAULT_SIZE there as a string. Deselect events are ignored.
 */
package veldaren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * When a font style is chosen before any size, selects the default size with it.
 */
class FontFamilyListener implements ItemListener {
   final FontChooserDialog dialog;

   FontFamilyListener(FontChooserDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void itemStateChanged(ItemEvent e) {
      if (e.getStateChange() == ItemEvent.SELECTED && FontChooserDialog.baseSizeBoxOf(dialog).getSelectedIndex() < 0) {
         FontChooserDialog.baseSizeBoxOf(dialog).setSelectedItem(String.valueOf(FontChooserDialog.DEFAULT_SIZE));
      }
   }
}
