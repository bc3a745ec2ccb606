/*
 * Reports a QueryError to one request's listener through onUpdateError.
 * PendingResult.deliverErrors picks this task when the snapshot is not streamed.
 */
package solleza.cache;

import solleza.xml.QueryError;

class QueryErrorNotifyTask implements Runnable {
   final PendingRequest request;
   final QueryError error;
   final PendingResult owner;

   QueryErrorNotifyTask(PendingResult pendingResult1, PendingRequest pendingRequest2, QueryError queryError3) {
      this.owner = pendingResult1;
      this.request = pendingRequest2;
      this.error = queryError3;
   }

   @Override
   public void run() {
      this.request.getListener().onUpdateError(this.request.getRequestInfo(), this.error);
   }
}
