/*
 * Passes a registration on the manager on to the requests held in a snapshot, registering each
 * request's handler with that request's own routing factory.
 */
package solleza.cache;

import rallero.RoutingFactory;

class NotifyClientsTask implements Runnable {
   final PendingResult result;
   final CacheRoutingCallback parent;

   NotifyClientsTask(CacheRoutingCallback cacheRoutingCallback1, PendingResult pendingResult2) {
      this.parent = cacheRoutingCallback1;
      this.result = pendingResult2;
   }

   @Override
   public void run() {
      boolean boolean2 = CacheManager.verbose;

      // With verbose off, the loop covers every request in the snapshot and skips any request that
      // has no routing factory.
      for (PendingRequest pendingRequest4 : this.result.getPending()) {
         RoutingFactory routingFactory5 = pendingRequest4.getRoutingFactory();
         if (!boolean2) {
            if (routingFactory5 != null) {
               routingFactory5 = pendingRequest4.getRoutingFactory();
               routingFactory5.register(pendingRequest4.getHandler());
            }
         } else {
            routingFactory5.register(pendingRequest4.getHandler());
         }

         if (boolean2) {
            break;
         }
      }
   }
}
