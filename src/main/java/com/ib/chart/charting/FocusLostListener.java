/*
 * Commits the DropDownSelector's pending edit when the component loses focus while the popup is
 * closed; outside debug mode, a focus loss with the popup open is ignored.
 */
package com.ib.chart.charting;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostListener extends FocusAdapter {
   final DropDownSelector owner;

   FocusLostListener(DropDownSelector owner) {
      this.owner = owner;
   }

   @Override
   public void focusLost(FocusEvent event) {
      if (ChartContext.debugMode || !DropDownSelector.isPopupOpen(this.owner)) {
         DropDownSelector.commitEdit(this.owner);
      }

   }
}
