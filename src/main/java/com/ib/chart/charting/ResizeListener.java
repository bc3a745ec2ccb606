/*
 * Hides the DropDownSelector's popup when the watched component is resized or moved, deactivating
 * the selector first. Outside debug mode, an inactive selector is left alone.
 */
package com.ib.chart.charting;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
   final DropDownSelector owner;

   ResizeListener(DropDownSelector owner) {
      this.owner = owner;
   }

   @Override
   public void componentResized(ComponentEvent event) {
      this.onBoundsChanged();
   }

   @Override
   public void componentMoved(ComponentEvent event) {
      this.onBoundsChanged();
   }

   private void onBoundsChanged() {
      if (!ChartContext.debugMode) {
         if (!DropDownSelector.isActive(this.owner)) {
            return;
         }

         DropDownSelector.deactivate(this.owner);
      }

      DropDownSelector.setPopupVisible(this.owner, false);
   }
}
