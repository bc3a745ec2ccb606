/*
 * Attaches disconnect listeners for a newly recorded endpoint. First comes the worker's own
 * routing listener for that endpoint. Then PendingResult.routeRequestOf adds one listener per
 * pending request, built by that request's routing factory. Each listener goes to the manager's
 * addDisconnectListener together with the endpoint.
 */
package solleza.cache;

class ServeTask implements Runnable {
   final PendingResult result;
   final RoutingTask parent;

   ServeTask(RoutingTask routingTask1, PendingResult pendingResult2) {
      this.parent = routingTask1;
      this.result = pendingResult2;
   }

   @Override
   public void run() {
      boolean boolean2 = CacheManager.verbose;
      this.parent
              .owner
              .manager
              .addDisconnectListener(
                      this.parent.client,
                      CacheManager.workerOf(this.parent.owner.manager).routing().listenerFor(this.parent.client)
              );

      for (PendingRequest pendingRequest4 : this.result.getPending()) {
         PendingResult.routeRequestOf(this.result, pendingRequest4);
         if (boolean2) {
            break;
         }
      }
   }
}
