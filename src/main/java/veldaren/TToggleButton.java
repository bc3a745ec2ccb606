/*
 * Toggle button whose getState and setState map straight onto its selected flag.
 */
package veldaren;

import javax.swing.JToggleButton;

/**
 * Toggle button with the state calls of an AWT check box.
 */
public class TToggleButton extends JToggleButton {

   public boolean getState() {
      return isSelected();
   }

   public void setState(boolean state) {
      setSelected(state);
   }
}
