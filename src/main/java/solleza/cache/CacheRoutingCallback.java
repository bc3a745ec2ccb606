/*
 * Takes a snapshot of the manager's waiting requests and dispatches it to NotifyClientsTask, which
 * registers each request's handler with that request's own routing factory.
 */
package solleza.cache;

class CacheRoutingCallback implements Runnable {
   final CacheRoutingListener owner;

   CacheRoutingCallback(CacheRoutingListener cacheRoutingListener1) {
      this.owner = cacheRoutingListener1;
   }

   @Override
   public void run() {
      PendingResult pendingResult2 = this.owner.manager.snapshot();
      CacheManager.workerOf(this.owner.manager).dispatch(new NotifyClientsTask(this, pendingResult2));
   }
}
