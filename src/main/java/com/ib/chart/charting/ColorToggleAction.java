/*
 * Provides an undoable edit of an item's chart colour: undo restores color and redo applies
 * altColor. Each step asks the owning ChartContext to refresh the item so the change is redrawn.
 */
package com.ib.chart.charting;

import solleza.data.HighLowDataItem;

import cybezo.settings.AdjustableChartColor;

class ColorToggleAction extends ColorAwareItem {
   final HighLowDataItem item;
   /**
    * The colour that undo puts back.
    */
   final AdjustableChartColor color;
   /**
    * The colour that redo applies.
    */
   final AdjustableChartColor altColor;
   final ChartContext owner;

   ColorToggleAction(ChartContext owner, HighLowDataItem item, AdjustableChartColor color, AdjustableChartColor altColor) {
      this.owner = owner;
      this.item = item;
      this.color = color;
      this.altColor = altColor;
   }

   @Override
   public boolean undo() {
      this.item.setChartColor(this.color);
      this.owner.refreshItem(this.item);
      return true;
   }

   @Override
   public boolean redo() {
      this.item.setChartColor(this.altColor);
      this.owner.refreshItem(this.item);
      return true;
   }
}
