/*
 * pack, then validate, give the popup its size before it is ever shown.
 */
package veldaren;

import javax.swing.JPopupMenu;

/**
 * Popup menu that can be laid out before it is shown, so its size is known, e.g. for an
 * animation.
 */
public class ExtendedPopupMenu extends JPopupMenu {

   public void prepareShow() {
      pack();
      validate();
   }
}
