/*
 * Records a client endpoint on the manager, then takes a snapshot and dispatches ServeTask to
 * attach disconnect listeners. Setting the endpoint first is what gives the snapshot its client.
 */
package solleza.cache;

import jconnection.service.ClientSocket;

class RoutingTask implements Runnable {
   final ClientSocket client;
   final CacheRoutingListener owner;

   RoutingTask(CacheRoutingListener cacheRoutingListener1, ClientSocket serviceEndpoint2) {
      this.owner = cacheRoutingListener1;
      this.client = serviceEndpoint2;
   }

   @Override
   public void run() {
      CacheManager.setEndpoint(this.owner.manager, this.client);
      PendingResult pendingResult2 = this.owner.manager.snapshot();
      CacheManager.workerOf(this.owner.manager).dispatch(new ServeTask(this, pendingResult2));
   }
}
