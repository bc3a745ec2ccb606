/*
 * Reports a QueryError to one request's listener through onQueryError. PendingResult.deliverErrors
 * builds this task for streamed snapshots and QueryErrorNotifyTask for the rest.
 */
package solleza.cache;

import solleza.xml.QueryError;

class QueryErrorDeliveryTask implements Runnable {
   final PendingRequest request;
   final QueryError error;
   final PendingResult owner;

   QueryErrorDeliveryTask(PendingResult pendingResult1, PendingRequest pendingRequest2, QueryError queryError3) {
      this.owner = pendingResult1;
      this.request = pendingRequest2;
      this.error = queryError3;
   }

   @Override
   public void run() {
      this.request.getListener().onQueryError(this.request.getRequestInfo(), this.error);
   }
}
