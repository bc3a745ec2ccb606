/*
 * Receives HMDS query callbacks for one CacheManager and turns each into a task queued on that
 * manager's worker, so results, ticker ids and errors reach the manager's state through the worker
 * and not directly from the calling thread. Among the callbacks, only onTickerId touches the
 * manager directly: it registers the ticker before queuing its task. Completing a query marks the
 * manager done, takes a snapshot of the waiting requests, clears them, and dispatches the snapshot
 * for delivery.
 */
package solleza.cache;

import solleza.HmdsDataClientAdapter;
import solleza.IHmdsDataClient;
import solleza.xml.QueryError;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

class CacheDataClient extends HmdsDataClientAdapter {
   private final String name;
   final CacheManager manager;

   @Override
   public IHmdsDataClient.DelayedState getDelayedState() {
      return IHmdsDataClient.DelayedState.SUPPORTED;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public int getPriority() {
      return 0;
   }

   /**
    * Only the error text is forwarded. The first two arguments are dropped.
    */
   @Override
   public void onError(String string7, QueryError object8, String string3) {
      CacheManager.workerOf(this.manager).process(new ClientErrorTextTask(this, string3));
   }

   @Override
   public void onResultSet(RequestInfo xMLRequestInfo1, ResultSet xMLResultSet2) {
      CacheManager.workerOf(this.manager).process(new ClientResultSetTask(this, xMLResultSet2));
   }

   /**
    * Query errors pass true and update errors pass false. ClientQueryErrorTask receives this value
    * as its flag.
    */
   @Override
   public void onQueryError(RequestInfo xMLRequestInfo1, QueryError object2) {
      this.dispatchError(object2, true);
   }

   @Override
   public void onTickerId(RequestInfo xMLRequestInfo1, ResultSetTickerId xMLResultSetTickerId2) {
      this.manager.registerTicker(xMLResultSetTickerId2.getTickerId(), xMLResultSetTickerId2.getDetails());
      CacheManager.workerOf(this.manager).process(new ClientTickerIdTask(this, xMLResultSetTickerId2));
   }

   @Override
   public void onUpdateError(RequestInfo xMLRequestInfo1, QueryError object2) {
      this.dispatchError(object2, false);
   }

   private void dispatchError(QueryError object1, boolean boolean2) {
      CacheManager.workerOf(this.manager).process(new ClientQueryErrorTask(this, object1, boolean2));
   }

   /**
    * The snapshot copies the manager's request list, so taking it before clearRequests keeps the
    * requests that were waiting for the completion task. Swapping the two calls would lose them.
    */
   private void completeQuery() {
      CacheManager.setQueryDone(this.manager, true);
      CacheManager.finishQuery(this.manager);
      PendingResult pendingResult6 = this.manager.snapshot();
      CacheManager.clearRequests(this.manager);
      CacheManager.workerOf(this.manager).dispatch(new ClientCompletionTask(this, pendingResult6));
   }

   private CacheDataClient(CacheManager cacheManager1) {
      // Each client is named "cache" followed by the next value of a shared counter. For example,
      // a counter standing at 4 gives cache5.
      this.name = "cache" + CacheManager.clientCounter().incrementAndGet();
      this.manager = cacheManager1;
   }

   CacheDataClient(CacheManager cacheManager1, CacheAccessToken cacheAccessToken2) {
      this(cacheManager1);
   }

   /**
    * Static entry point that lets other classes in the package trigger the private completion
    * step.
    */
   static void invokeComplete(CacheDataClient cacheDataClient0) {
      cacheDataClient0.completeQuery();
   }
}
