/*
 * Submenu whose text and icon are set once, at construction.
 */
package veldaren;

import javax.swing.Icon;
import javax.swing.JMenu;

/**
 * Submenu showing an icon beside its text.
 */
public class IconMenu extends JMenu {

   public IconMenu(String text, Icon icon) {
      super(text);
      setIcon(icon);
   }
}
