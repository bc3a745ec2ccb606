/*
 * Contract listener that starts the hedge once the hedge contract is resolved. If the order type
 * needs a price and the parent's instrument is not an option, it requests a price from the
 * contract's order details and lets HedgePriceCallback finish. Every other case creates the hedge
 * at once with Double.MAX_VALUE as the price. A contract error rejects the order with
 * Cant_Hedge_no_contract, the hedge conid and the error text.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.OrderDetails;
import jclient.PriceType;
import jclient.SelectionModel;

import syvivio.OrderType;

import trader.common.data.ContractListener;
import trader.order.OrderCallback;
import trader.order.proc.OrderProcessor;

class HedgeRequestHandler implements ContractListener {
   final OrderType orderType;

   final SelectionModel order;

   final HedgeSpec spec;

   final HedgeOptions options;

   final OrderProcessor processor;

   final OrderCallback callback;

   final HedgeExecutor executor;

   HedgeRequestHandler(HedgeExecutor executor, OrderType orderType, SelectionModel order, HedgeSpec spec, HedgeOptions options, OrderProcessor processor, OrderCallback callback) {
      this.executor = executor;
      this.orderType = orderType;
      this.order = order;
      this.spec = spec;
      this.options = options;
      this.processor = processor;
      this.callback = callback;
   }

   @Override
   public void onContract(Contract2 contract) {
      boolean bypass = OrderModel.bypass;
      if (!bypass) {
         if (this.orderType.requiresPrice()) {
            if (!bypass) {
               if (!this.order.instrument().secType().isOption()) {
                  PriceType priceType = this.spec.priceType(this.order, contract, this.order.attributes());
                  // The price wait is 6000 when hedging is enabled and 1000 otherwise. The value
                  // is handed to requestPrice as its timeout.
                  int timeout = this.options.isHedgingEnabled() ? 1 : 0;
                  if (!bypass) {
                     timeout = timeout != 0 ? 6000 : 1000;
                  }

                  int timeoutMs = timeout;
                  OrderDetails details = contract.orderDetails();
                  details.requestPrice(priceType, timeoutMs, new HedgePriceCallback(this, contract, details));
                  if (!bypass) {
                     return;
                  }
               }
            }
         }
      }

      // Reached for order types that need no price and for option parents.
      HedgeExecutor.createHedge(this.executor, this.spec, this.order, this.options, contract, Double.MAX_VALUE, this.executor.hedgeContext(this.order, this.order, contract), this.processor, this.callback);
   }

   @Override
   public void onError(String message) {
      HedgeExecutor.rejectOrder(this.executor, this.order, "Cant_Hedge_no_contract", "hedgeConid=" + this.order.attributes().hedgeConid() + " debug=" + message);
   }
}
