/*
 * Runnable, queued on the Swing event thread, that forwards option entries to the model's proposal
 * handler for the handler's order. The entries are passed on only when the list is non-null and
 * non-empty, the order is still in state N, the order is a hedging order and its hedge parameter
 * is not empty. Any failed check drops the update silently.
 */
package optionmodel.order;

import norrivio.attribs.hedging.HedgingType;

import java.util.List;

import jclient.SelectionModel;

import jfix.FixOrderState;

import jutils.ArrayUtils;

class ListNotifier implements Runnable {
   final List entries;

   final ListChangeHandler handler;

   ListNotifier(ListChangeHandler handler, List entries) {
      this.handler = handler;
      this.entries = entries;
   }

   @Override
   public void run() {
      boolean bypass = OrderModel.bypass;
      List list = this.entries;
      ListNotifier notifier;
      validated: {
         if (!bypass) {
            if (list == null) {
               return;
            }

            notifier = this;
            if (bypass) {
               break validated;
            }

            list = notifier.entries;
         }

         if (list.size() <= 0) {
            return;
         }

         notifier = this;
      }

      SelectionModel order = notifier.handler.order;
      if (!bypass) {
         if (order.orderState() != FixOrderState.N) {
            return;
         }

         order = this.handler.order;
      }

      // Example: an order already past state N, or one with no hedging type, gets no proposals
      // even when entries arrive.
      boolean flag = HedgingType.isHedging(order);
      ListChangeHandler current;
      if (!bypass) {
         if (!flag) {
            return;
         }

         current = this.handler;
         if (bypass) {
            OrderModel.proposalHandler(current.model).onProposals(this.handler.order, this.entries);
            return;
         }

         flag = ArrayUtils.isEmpty(current.order.attributes().hedgeParam());
      }

      if (flag) {
         return;
      }

      current = this.handler;
      OrderModel.proposalHandler(current.model).onProposals(this.handler.order, this.entries);
   }
}
