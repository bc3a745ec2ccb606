package veldaren;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Menu item showing an icon beside its text.
 */
public class IconMenu extends JMenuItem {

   public IconMenu(String text, Icon icon) {
      super(text, icon);
   }
}
