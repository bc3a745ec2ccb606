/*
 * Order callback used for the hedge when the parent is not an option. If the task's callback is
 * set and not NO_OP, it gets the created hedge order and result. Otherwise the hedge gets
 * auto-submit turned on and is submitted through the order manager with all three flags false.
 */
package optionmodel.order;

import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.OrderResult;

class HedgeFallbackCallback implements OrderCallback {
   final HedgeOrderTask task;

   HedgeFallbackCallback(HedgeOrderTask task) {
      this.task = task;
   }

   @Override
   public void onOrder(SelectionModel hedgeOrder, OrderResult result) {
      boolean bypass = OrderModel.bypass;
      HedgeOrderTask current = this.task;
      if (!bypass) {
         if (current.callback != null) {
            current = this.task;
            if (!bypass) {
               if (current.callback != OrderCallback.NO_OP) {
                  this.task.callback.onOrder(hedgeOrder, result);
                  if (!bypass) {
                     return;
                  }
               }

               // Reached when the task's callback is NO_OP. A null callback takes the same
               // auto-submit path from the else branch below.
               hedgeOrder.setAutoSubmit(true);
               current = this.task;
            }
         } else {
            hedgeOrder.setAutoSubmit(true);
            current = this.task;
         }
      }

      HedgeExecutor.app(current.executor).orderManager().submit(hedgeOrder, false, false, false);
   }
}
