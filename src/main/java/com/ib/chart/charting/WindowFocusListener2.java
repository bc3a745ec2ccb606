/*
 * Hides the DropDownSelector's popup when the window is minimised or loses activation. If
 * activation moves to a SettingsOwner window, the popup stays open.
 */
package com.ib.chart.charting;

import com.ib.chart.charting.gui.SettingsOwner;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowFocusListener2 extends WindowAdapter {
   final DropDownSelector owner;

   WindowFocusListener2(DropDownSelector owner) {
      this.owner = owner;
   }

   @Override
   public void windowIconified(WindowEvent event) {
      DropDownSelector.setPopupVisible(this.owner, false);
   }

   @Override
   public void windowDeactivated(WindowEvent event) {
      // getOppositeWindow can be null, and instanceof is false for null, so the popup is hidden in
      // that case too.
      if (!(event.getOppositeWindow() instanceof SettingsOwner)) {
         DropDownSelector.setPopupVisible(this.owner, false);
      }

   }
}
