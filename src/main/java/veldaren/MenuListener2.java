/*
 * MenuListener with empty bodies for select, deselect and cancel, so a subclass overrides only the
 * events it needs.
 */
package veldaren;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Menu listener with nothing to do on any event, for subclasses that handle only some of them.
 */
public abstract class MenuListener2 implements MenuListener {

   @Override
   public void menuSelected(MenuEvent e) {
   }

   @Override
   public void menuDeselected(MenuEvent e) {
   }

   @Override
   public void menuCanceled(MenuEvent e) {
   }
}
