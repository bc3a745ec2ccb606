/*
 * Handles keys for a DropDownSelector: the down arrow opens the popup when it is closed, and
 * escape closes it.
 */
package com.ib.chart.charting;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyNavListener extends KeyAdapter {
   final DropDownSelector owner;

   KeyNavListener(DropDownSelector owner) {
      this.owner = owner;
   }

   // 40 is the down arrow key, 27 the escape key.
   @Override
   public void keyPressed(KeyEvent event) {
      if (ChartContext.debugMode) {
         if (event.getKeyCode() == 40) {
            DropDownSelector.setPopupVisible(this.owner, false);
         }
      } else if (event.getKeyCode() == 40 && !DropDownSelector.isPopupOpen(this.owner)) {
         DropDownSelector.setPopupVisible(this.owner, true);
      } else if (event.getKeyCode() == 27) {
         DropDownSelector.setPopupVisible(this.owner, false);
      }

   }
}
