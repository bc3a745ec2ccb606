/*
 * Attaches disconnect listeners to the client application's connection registry. The public final
 * methods drop any call that has a null argument and pass the rest to protected hooks. A subclass
 * can override those hooks to send the listeners elsewhere.
 */
package solleza.cache;

import jclient.ClientApp;

import jconnection.service.ClientSocket;

import rallero.DisconnectListener;

public class ClientReportSink {
   private static ClientApp getSession() {
      return ClientApp.instance();
   }

   /**
    * Both the endpoint and the listener must be non-null. Otherwise the report is ignored without
    * an error.
    */
   public final void reportResult(ClientSocket serviceEndpoint1, DisconnectListener disconnectListener2) {
      if (serviceEndpoint1 != null && disconnectListener2 != null) {
         this.doReportResult(serviceEndpoint1, disconnectListener2);
      }
   }

   protected void doReportResult(ClientSocket serviceEndpoint1, DisconnectListener disconnectListener2) {
      getSession().connectionRegistry().attach(serviceEndpoint1, disconnectListener2);
   }

   public final void reportUpdate(DisconnectListener disconnectListener1) {
      if (disconnectListener1 != null) {
         this.doReportUpdate(disconnectListener1);
      }
   }

   protected void doReportUpdate(DisconnectListener disconnectListener1) {
      getSession().connectionRegistry().attach(disconnectListener1);
   }
}
