/*
 * Update context handed out by the cache. It reports the contract, count, time step and busy flag
 * fixed at construction, is never enabled, and ignores reset. Each item it receives goes to
 * AddItemTask on the manager's worker. The collected items are then copied into PendingResult
 * snapshots and replayed into each waiting request's own update context.
 */
package solleza.cache;

import solleza.data.HighLowDataItem;
import solleza.settings.TimeStep;
import solleza.update.UpdateContext;

import jclient.Contract2;

class CacheUpdateHandler implements UpdateContext {
   private final Contract2 client;
   private final int limit;
   private final boolean streaming;
   private final TimeStep settings;
   final CacheManager manager;

   @Override
   public Contract2 getContract() {
      return this.client;
   }

   @Override
   public int getCount() {
      return this.limit;
   }

   @Override
   public TimeStep getSettings() {
      return this.settings;
   }

   @Override
   public boolean isBusy() {
      return this.streaming;
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public void reset() {
   }

   /**
    * The item is not added here. A queued task appends it, so this call never touches the
    * manager's list itself.
    */
   @Override
   public void addItem(HighLowDataItem highLowDataItem1) {
      CacheManager.workerOf(this.manager).process(new AddItemTask(this, highLowDataItem1));
   }

   public CacheUpdateHandler(CacheManager cacheManager1, Contract2 contract2, int int3, boolean boolean4, TimeStep timeStep5) {
      this.manager = cacheManager1;
      this.client = contract2;
      this.limit = int3;
      this.streaming = boolean4;
      this.settings = timeStep5;
   }
}
