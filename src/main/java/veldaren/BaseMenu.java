/*
 * JMenu subclass whose constructors pass only the text, and optionally the tear-off flag, on to
 * JMenu.
 */
package veldaren;

import javax.swing.JMenu;

/**
 * Swing menu the program's menus build on.
 */
public class BaseMenu extends JMenu {

   public BaseMenu(String text) {
      super(text);
   }

   /**
    * @param tearOff whether the menu can be torn off
    */
   public BaseMenu(String text, boolean tearOff) {
      super(text, tearOff);
   }
}
