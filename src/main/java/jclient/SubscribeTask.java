/*
 * Deferred subscription of one contract. The manager's state is checked when the task runs, so a
 * manager that is no longer active skips the subscribe.
 */
package jclient;

class SubscribeTask implements Runnable {
   final Contract2 contract;
   final SubscriptionManager manager;

   SubscribeTask(SubscriptionManager manager, Contract2 contract) {
      this.manager = manager;
      this.contract = contract;
   }

   @Override
   public void run() {
      if(!SubscriptionManager.getState(this.manager).isActive()) {
         return;
      }

      SubscriptionManager.subscribe(this.manager, this.contract);
   }
}
