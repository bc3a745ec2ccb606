/*
 * Provides an undoable edit that switches a chart item between a before and an after
 * BarReplacementData. After each step it asks the owning ChartContext to refresh that item.
 */
package com.ib.chart.charting;

import solleza.data.HighLowDataItem;

import belvalio.chart.BarReplacementData;

class BarReplacementAction extends ColorAwareItem {
   final BarReplacementData oldData;
   final BarReplacementData newData;
   final HighLowDataItem item;
   final ChartContext owner;

   BarReplacementAction(ChartContext owner, BarReplacementData oldData, BarReplacementData newData, HighLowDataItem item) {
      this.owner = owner;
      this.oldData = oldData;
      this.newData = newData;
      this.item = item;
   }

   @Override
   public boolean undo() {
      this.applyData(this.oldData);
      return true;
   }

   @Override
   public boolean redo() {
      this.applyData(this.newData);
      return true;
   }

   /**
    * Both undo and redo use this method. A null snapshot resets the item instead of applying data,
    * and in either case the owner refreshes the item.
    */
   private void applyData(BarReplacementData data) {
      boolean mode = ChartContext.debugMode;
      if (mode || data == null) {
         this.item.reset();
         this.owner.refreshItem(this.item);
         return;
      }

      this.item.applyReplacementData(data);
      this.owner.refreshItem(this.item);
   }
}
