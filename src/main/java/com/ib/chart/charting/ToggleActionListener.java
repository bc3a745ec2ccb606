/*
 * Commits the owning DropDownSelector's pending edit on any action event, whatever its source.
 */
package com.ib.chart.charting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
   final DropDownSelector owner;

   ToggleActionListener(DropDownSelector owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      DropDownSelector.commitEdit(this.owner);
   }
}
