/*
 * Shows the DropDownSelector's popup window when run, doing nothing while getPopup returns null.
 */
package com.ib.chart.charting;

import com.ib.chart.charting.gui.PopupWindow;

class ShowPanelTask implements Runnable {
   final DropDownSelector owner;

   ShowPanelTask(DropDownSelector owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      PopupWindow popup = DropDownSelector.getPopup(this.owner);
      if (ChartContext.debugMode || popup != null) {
         DropDownSelector.getPopup(this.owner).setVisible(true);
      }

   }
}
