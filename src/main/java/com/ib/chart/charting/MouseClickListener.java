/*
 * Each mouse press, not a full click, toggles the owning DropDownSelector's popup.
 */
package com.ib.chart.charting;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickListener extends MouseAdapter {
   final DropDownSelector owner;

   MouseClickListener(DropDownSelector owner) {
      this.owner = owner;
   }

   @Override
   public void mousePressed(MouseEvent event) {
      DropDownSelector.togglePopup(this.owner);
   }
}
