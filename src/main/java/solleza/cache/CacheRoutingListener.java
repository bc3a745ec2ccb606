/*
 * Routing factory installed for one CacheManager. Both of its callbacks only queue work on the
 * manager's worker. A registration leads to a snapshot and a notification of the waiting requests.
 * A listener request records the client endpoint through RoutingTask.
 */
package solleza.cache;

import jconnection.service.ClientSocket;

import rallero.DisconnectListener;
import rallero.HmdsRequest;
import rallero.IHmdsRoutingInfo;
import rallero.RoutingFactory;

class CacheRoutingListener implements RoutingFactory {
   final CacheManager manager;

   @Override
   public void register(HmdsRequest hmdsRequest1) {
      CacheManager.workerOf(this.manager).process(new CacheRoutingCallback(this));
   }

   @Override
   public DisconnectListener createListener(IHmdsRoutingInfo iHmdsRoutingInfo1, ClientSocket serviceEndpoint2) {
      CacheManager.workerOf(this.manager).process(new RoutingTask(this, serviceEndpoint2));
      // No listener is returned from here. The disconnect listeners for the endpoint are attached
      // later by ServeTask, through the manager's addDisconnectListener.
      return null;
   }

   private CacheRoutingListener(CacheManager cacheManager1) {
      this.manager = cacheManager1;
   }

   CacheRoutingListener(CacheManager cacheManager1, CacheAccessToken cacheAccessToken2) {
      this(cacheManager1);
   }
}
