/*
 * Handles one queued request. It looks up the CacheManager for the query's key, creating and
 * storing one if none exists, adds the request, and gets back a snapshot. If that snapshot reports
 * no waiters and no started query, this request starts the query with its handler. The outcome is
 * dispatched to LogRequestTask, which either executes the new query or delivers the snapshot to
 * the request.
 */
package solleza.cache;

import solleza.QueryExecutor;
import solleza.QueryHandler;
import solleza.xml.Query;
import solleza.xml.QueryKey;

import obtator.jutils.DebugFlags;

class RequestTask implements Runnable {
   final Query query;
   final QueryHandler callback;
   final QueryCache cache;

   RequestTask(QueryCache queryCache1, Query query2, QueryHandler queryHandler3) {
      this.cache = queryCache1;
      this.query = query2;
      this.callback = queryHandler3;
   }

   @Override
   public void run() {
      boolean boolean2 = CacheManager.verbose;
      QueryKey queryKey3 = this.query.getQueryKey();
      PendingRequest pendingRequest4 = new PendingRequest(this.callback, this.query);
      // Computed for every request, but used only when a new entry has to be created.
      int integer5 = QueryCache.chunkSizeOf(this.cache, this.query);
      CacheManager cacheManager6 = (CacheManager) QueryCache.entriesOf(this.cache).get(queryKey3);
      CacheManager cacheManager7 = cacheManager6;
      if (!boolean2) {
         // A missing entry is created with the cache's worker and the value from chunkSizeOf, then
         // stored under the query key.
         if (cacheManager7 == null) {
            cacheManager6 = this.cache.createEntry(QueryCache.getProcessorOf(this.cache), integer5);
            QueryCache.entriesOf(this.cache).put(queryKey3, cacheManager6);
         }

         cacheManager7 = cacheManager6;
      }

      PendingResult pendingResult8 = cacheManager7.addRequest(pendingRequest4);
      // When isDone is true, this request starts the query. Otherwise it joins what the entry
      // already holds. The same value is passed to LogRequestTask as its cached flag.
      boolean boolean9 = pendingResult8.isDone();
      if (boolean9) {
         cacheManager6.startQuery(pendingRequest4.getHandler());
      }

      // The executor and active query are read after any startQuery call, so a newly started query
      // is the one passed on.
      QueryExecutor queryExecutor10 = cacheManager6.getExecutor();
      Query query11 = cacheManager6.getActiveQuery();
      CacheWorker cacheWorker12 = QueryCache.getProcessorOf(this.cache);
      cacheWorker12.dispatch(new LogRequestTask(this, boolean9, query11, pendingResult8, queryExecutor10, pendingRequest4));
      if (boolean2) {
         DebugFlags.enabled = !DebugFlags.enabled;
      }
   }
}
