/*
 * Sends the snapshot's result sets to one request's listener through onResultSet, in list order.
 * PendingResult creates this task only once the snapshot is finished, so the listener gets the
 * chunks of a finished query.
 */
package solleza.cache;

import solleza.xml.ResultSet;

import java.util.List;

class ResultSetDeliveryTask implements Runnable {
   final PendingRequest request;
   final PendingResult owner;

   ResultSetDeliveryTask(PendingResult pendingResult1, PendingRequest pendingRequest2) {
      this.owner = pendingResult1;
      this.request = pendingRequest2;
   }

   @Override
   public void run() {
      boolean boolean2 = CacheManager.verbose;

      for (ResultSet xMLResultSet4 : (List<ResultSet>) PendingResult.getResultSets(this.owner)) {
         this.request.getListener().onResultSet(this.request.getRequestInfo(), xMLResultSet4);
         if (boolean2) {
            break;
         }
      }
   }
}
