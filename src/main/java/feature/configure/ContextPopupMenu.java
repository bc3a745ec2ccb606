/*
 * Popup menu holding the menu item of each legend box of a scanner tab, built once at
 * construction, which does not show while the tab reports no items.
 */
package feature.configure;

import java.awt.Component;

import veldaren.TPopupMenu;

class ContextPopupMenu extends TPopupMenu {
   final ScannerTab owner;

   private ContextPopupMenu(ScannerTab owner) {
      this.owner = owner;
      boolean bypass = RuntimeFlags.bypass;
      LegendBox[] boxes = ScannerTab.getLegendBoxes(owner);
      int length = boxes.length;
      int index = 0;

      while(index < length) {
         LegendBox box = boxes[index];
         this.add(box.getMenuItem());
         ++index;
         if (bypass) {
            break;
         }
      }

   }

   @Override
   public void show(Component invoker, int x, int y) {
      if (!RuntimeFlags.bypass) {
         if (ScannerTab.getItemCount(this.owner) <= 0) {
            return;
         }
      }

      super.show(invoker, x, y);
   }

   /**
    * Package-visible bridge to the private constructor; the marker argument is ignored.
    */
   ContextPopupMenu(ScannerTab owner, PopupMenuAccess marker) {
      this(owner);
   }
}
