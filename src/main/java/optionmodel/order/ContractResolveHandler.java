/*
 * Contract listener that starts the hedge for the stored order once a contract arrives, but only
 * if the order's attributes already carry a hedge conid. Otherwise it rejects the order with the
 * Cant_Hedge_no_contract key. Error and failure notices are ignored.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.proc.OrderProcessor;

class ContractResolveHandler implements HedgeFailureListener {
   final SelectionModel order;

   final HedgeSpec spec;

   final HedgeOptions options;

   final OrderProcessor processor;

   final OrderCallback callback;

   final HedgeExecutor executor;

   ContractResolveHandler(HedgeExecutor executor, SelectionModel order, HedgeSpec spec, HedgeOptions options, OrderProcessor processor, OrderCallback callback) {
      this.executor = executor;
      this.order = order;
      this.spec = spec;
      this.options = options;
      this.processor = processor;
      this.callback = callback;
   }

   @Override
   public void onContract(Contract2 contract) {
      boolean bypass = OrderModel.bypass;
      HedgeExecutor currentExecutor = this.executor;
      SelectionModel currentOrder = this.order;
      if (!bypass) {
         // The test reads the order's current attributes, not the delivered contract, so the
         // contract value itself plays no part in the decision.
         if (HedgeExecutor.hasHedgeConid(currentExecutor, currentOrder.attributes())) {
            HedgeExecutor.startHedge(this.executor, this.spec, this.order, this.options, this.processor, this.callback);
            if (!bypass) {
               return;
            }
         }

         currentExecutor = this.executor;
         currentOrder = this.order;
      }

      // Reached when the order has no hedge conid. The reject key and the "conid is not set" text
      // both go to HedgeExecutor.rejectOrder.
      HedgeExecutor.rejectOrder(currentExecutor, currentOrder, "Cant_Hedge_no_contract", "conid is not set");
   }

   @Override
   public void onError(String message) {
   }

   @Override
   public void onFailure() {
   }
}
