package veldaren;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Helpers for menus.
 */
public final class MenuUtils {

   private MenuUtils() {
   }

   /**
    * Applies the decorator to every item of the menu, including the items of its sub-menus.
    */
   public static void visitItems(Container menu, IconDecorator decorator) {
      Component[] children = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
      for (Component c : children) {
         if (c instanceof JMenu) {
            visitItems((JMenu) c, decorator);
         } else if (c instanceof JMenuItem) {
            decorator.apply((JMenuItem) c);
         }
      }
   }
}
