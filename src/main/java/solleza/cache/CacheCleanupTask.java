/*
 * Timer callback that hands the cache's expired-entry cleanup to the cache's worker, so the
 * cleanup goes through the worker's queue instead of running directly in this callback.
 */
package solleza.cache;

import java.util.TimerTask;

class CacheCleanupTask extends TimerTask {
   final QueryCache cache;

   CacheCleanupTask(QueryCache queryCache1) {
      this.cache = queryCache1;
   }

   @Override
   public void run() {
      QueryCache.getProcessorOf(this.cache).process(QueryCache.cleanupTaskOf(this.cache));
   }
}
