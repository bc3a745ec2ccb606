/*
 * Toggles the owning DropDownSelector's popup on each action event, whatever its source.
 */
package com.ib.chart.charting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionListener implements ActionListener {
   final DropDownSelector owner;

   EditActionListener(DropDownSelector owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      DropDownSelector.togglePopup(this.owner);
   }
}
