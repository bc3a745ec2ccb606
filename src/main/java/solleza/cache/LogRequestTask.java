/*
 * Logs an incoming request and then either starts its query or serves the request from a snapshot.
 * The cached flag comes from RequestTask. It is true when the snapshot reported no waiters and no
 * started query. In that case the entry's active query runs through QueryCache.executeQuery.
 * Otherwise the snapshot is delivered to the request.
 */
package solleza.cache;

import solleza.QueryExecutor;
import solleza.xml.Query;

import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.DataLogger;

class LogRequestTask implements Runnable {
   final boolean cached;
   final Query query;
   final PendingResult result;
   final QueryExecutor sink;
   final PendingRequest request;
   final RequestTask owner;

   LogRequestTask(
      RequestTask requestTask1, boolean boolean2, Query query3, PendingResult pendingResult4, QueryExecutor queryExecutor5, PendingRequest pendingRequest6
   ) {
      this.owner = requestTask1;
      this.cached = boolean2;
      this.query = query3;
      this.result = pendingResult4;
      this.sink = queryExecutor5;
      this.request = pendingRequest6;
   }

   @Override
   public void run() {
      boolean boolean2 = CacheManager.verbose;
      Object object4;
      // With verbose off, a newly started query is logged by its description, and a request that
      // joins an existing entry is logged with the whole snapshot. With verbose on, the snapshot
      // is always logged.
      if (!boolean2) {
         if (this.cached) {
            object4 = this.query.getDescription();
         } else {
            object4 = this.result;
         }
      } else {
         object4 = this.result;
      }

      Object object3 = object4;
      DataLogger.log(ChartLogWriter.DebugArea.CACHE, Level.INFO, "request", this.owner.query.getDescription(), object3);
      // With verbose off, a newly started query returns right after executing, so this request
      // gets nothing from the current snapshot here.
      if (!boolean2) {
         if (this.cached) {
            this.owner.cache.executeQuery(this.sink, this.query);
            if (!boolean2) {
               return;
            }
         }
      }

      this.result.deliver(this.request);
   }
}
