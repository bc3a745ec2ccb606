/*
 * Observer that reapplies the host's layout when it is notified with a Layout argument and ignores
 * every other notification.
 */
package jclient;

import java.util.Observable;
import java.util.Observer;

import jcolumn.Layout;

class LayoutObserver implements Observer {

   final LayoutHost host;

   LayoutObserver(LayoutHost host) {
      this.host = host;
   }

   @Override
   public void update(Observable o, Object arg) {
      if (arg instanceof Layout) {
         // A host that has no layout handler yet leaves the notification unhandled.
         if (LayoutHost.accessLayoutHandler(this.host) == null) {
            return;
         }

         LayoutHost.accessLayoutHandler(this.host).applyLayout();
      }
   }
}
