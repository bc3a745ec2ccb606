/*
 * Provides an undoable edit of an item's marked flag: redo applies the stored flag and, outside
 * debug mode, undo applies its opposite. Marking an item also links it to an item found in the
 * owner's item store, if it has no link yet. Unmarking clears the link unless the item's link is
 * locked. The owner refreshes the item afterwards in every case.
 */
package com.ib.chart.charting;

import solleza.data.HighLowDataItem;

class FlagToggleAction extends ColorAwareItem {
   final boolean flag;
   final HighLowDataItem item;
   final ChartContext owner;

   FlagToggleAction(ChartContext owner, boolean flag, HighLowDataItem item) {
      this.owner = owner;
      this.flag = flag;
      this.item = item;
   }

   @Override
   public boolean undo() {
      boolean value = this.flag;
      this.applyFlag(!ChartContext.debugMode ? !value : value);
      return true;
   }

   @Override
   public boolean redo() {
      this.applyFlag(this.flag);
      return true;
   }

   /**
    * The flag is read back with isMarked after it is set, and that value, not the argument,
    * decides whether to link or unlink.
    */
   private void applyFlag(boolean value) {
      boolean mode = ChartContext.debugMode;
      this.item.setMarked(value);
      boolean state = this.item.isMarked();
      if (!mode) {
         if (state) {
            if (!this.item.hasLinkedItem()) {
               HighLowDataItem linked = ChartContext.getModel(this.owner).getItemStore().findLinkedItem(this.item);
               this.item.setLinkedItem(linked);
            }

            this.owner.refreshItem(this.item);
            return;
         }

         // For an unmarked item, a locked link keeps its linked item and an unlocked one is
         // cleared below.
         state = this.item.isLinkLocked();
      }

      if (!state) {
         this.item.setLinkedItem((HighLowDataItem)null);
      }

      this.owner.refreshItem(this.item);
   }
}
