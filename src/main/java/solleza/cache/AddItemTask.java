/*
 * Appends one update item to the owning manager's item list as a queued task. PendingResult
 * snapshots later copy that list.
 */
package solleza.cache;

import solleza.data.HighLowDataItem;

class AddItemTask implements Runnable {
   final HighLowDataItem item;
   final CacheUpdateHandler owner;

   AddItemTask(CacheUpdateHandler cacheUpdateHandler1, HighLowDataItem highLowDataItem2) {
      this.owner = cacheUpdateHandler1;
      this.item = highLowDataItem2;
   }

   @Override
   public void run() {
      CacheManager.itemsOf(this.owner.manager).add(this.item);
   }
}
