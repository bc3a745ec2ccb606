/*
 * Abstract only so that it is subclassed: all three PopupMenuListener callbacks are empty, and a
 * subclass overrides just the ones it needs.
 */
package veldaren;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup menu listener with nothing to do on any event, for subclasses that handle only some.
 */
public abstract class PopupMenuAdapter implements PopupMenuListener {

   @Override
   public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
   }

   @Override
   public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
   }

   @Override
   public void popupMenuCanceled(PopupMenuEvent e) {
   }
}
