/*
 * Order callback run once the hedge for an option parent is created. It passes the result to the
 * task's callback first, and copies transmit onto the hedge when the parent transmits. If hedging
 * is enabled, it then hands the parent to HedgeExecutor.processHedge. Otherwise, for a parent
 * still in state N, it clears the parent's hedge order type and aux price and queues the hedge in
 * the order manager's hedge queue.
 */
package optionmodel.order;

import norrivio.attribs.DeltaNeutralAuxPrice;
import norrivio.attribs.DeltaNeutralOrderType;

import jclient.SelectionModel;

import jfix.FixOrderState;

import trader.order.OrderCallback;
import trader.order.OrderResult;

class HedgeFinalizeCallback implements OrderCallback {
   final HedgeOrderTask task;

   HedgeFinalizeCallback(HedgeOrderTask task) {
      this.task = task;
   }

   @Override
   public void onOrder(SelectionModel hedgeOrder, OrderResult result) {
      boolean bypass = OrderModel.bypass;
      // The task's callback is called without a null check, so a HedgeOrderTask reaching here must
      // carry a non-null callback.
      this.task.callback.onOrder(hedgeOrder, result);
      boolean flag = this.task.order.isTransmit();
      HedgeOrderTask current;
      checked: {
         if (!bypass) {
            if (flag) {
               hedgeOrder.setTransmit(true);
            }

            current = this.task;
            if (bypass) {
               break checked;
            }

            flag = current.options.isHedgingEnabled();
         }

         if (flag) {
            HedgeExecutor.processHedge(this.task.executor, this.task.order, this.task.processor);
            if (!bypass) {
               return;
            }
         }

         current = this.task;
      }

      SelectionModel order = current.order;
      if (!bypass) {
         // A parent that has already left state N keeps its hedge attributes, and its hedge is not
         // queued.
         if (order.orderState() != FixOrderState.N) {
            return;
         }

         this.task.order.attributes().clearHedgeOrderType(DeltaNeutralOrderType.INSTANCE);
         order = this.task.order;
      }

      order.attributes().clearHedgeAuxPrice(DeltaNeutralAuxPrice.INSTANCE);
      HedgeExecutor.app(this.task.executor).orderManager().hedgeQueue().add(hedgeOrder);
   }
}
