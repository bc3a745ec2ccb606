/*
 * Walks menus and gives their items icons. visitItems recurses through submenus and applies an
 * IconDecorator to each leaf item. decorate uses it with a decorator that takes the icon from a
 * TradeAction's button config.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import trader.action.TradeAction;
import trader.common.ButtonConfig;

/**
 * Helpers for menus.
 */
public final class MenuUtils {

   private MenuUtils() {
   }

   /**
    * Gives every item of the menu and its sub-menus that has no icon yet the icon of its action,
    * when the action is a TradeAction with one.
    */
   public static void decorate(JMenu menu) {
      visitItems(menu, MenuUtils::applyActionIcon);
   }

   private static void applyActionIcon(JMenuItem item) {
      // An item that already has an icon keeps it, so decorating twice changes nothing.
      if (item.getIcon() == null && item.getAction() instanceof TradeAction) {
         ButtonConfig config = ((TradeAction) item.getAction()).getButtonConfig();
         if (config != null) {
            item.setIcon(config.getIcon());
         }
      }
   }

   /**
    * Applies the decorator to every item of the menu, including the items of its sub-menus.
    */
   public static void visitItems(Container menu, IconDecorator decorator) {
      // A JMenu keeps its items in its popup, so getMenuComponents is needed there; other
      // containers give their direct children.
      Component[] children = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
      for (Component c : children) {
         if (c instanceof JMenu) {
            // Submenus are recursed into, not decorated themselves.
            visitItems((JMenu) c, decorator);
         } else if (c instanceof JMenuItem) {
            decorator.apply((JMenuItem) c);
         }
      }
   }
}
