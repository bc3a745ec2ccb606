/*
 * When run, notifies every observer of the given order details for all scopes and all observer
 * types.
 */
package jclient;

class ObserverRefresher implements Runnable {
   final OrderDetails details;

   ObserverRefresher(OrderDetails details) {
      this.details = details;
   }

   @Override
   public void run() {
      this.details.notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
   }
}
