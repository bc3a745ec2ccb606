/*
 * Delivers a plain error text to one request's listener, together with the request info as a
 * string and the snapshot's QueryError.
 */
package solleza.cache;

class ErrorMessageTask implements Runnable {
   final PendingRequest request;
   final String text;
   final PendingResult owner;

   ErrorMessageTask(PendingResult pendingResult1, PendingRequest pendingRequest2, String string3) {
      this.owner = pendingResult1;
      this.request = pendingRequest2;
      this.text = string3;
   }

   @Override
   public void run() {
      // When CacheManager.verbose is false, deliverErrors builds this task only if the snapshot
      // has no QueryError, so the middle argument is null in that case.
      this.request.getListener().onError(this.request.getRequestInfo().toString(), PendingResult.getError(this.owner), this.text);
   }
}
