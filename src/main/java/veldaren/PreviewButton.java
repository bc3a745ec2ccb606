/*
 * Toggle labelled with the localised Preview text.
 */
package veldaren;

import javax.swing.JToggleButton;

import ji18n.Language;

/**
 * Toggle of the font dialog's preview: while active, the secondary size follows the base size.
 */
class PreviewButton extends JToggleButton {

   PreviewButton() {
      super(Language.get("Preview"));
   }

   void setActive(boolean active) {
      // setSelected fires no action event, so a state change made here does not run the click's
      // action listener.
      setSelected(active);
   }
}
