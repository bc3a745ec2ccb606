/*
 * Price callback that creates a hedge from the handler's spec, order, options, processor and
 * callback once the hedge contract has a price. When no live price comes, it falls back to the
 * order details. If they hold a current or previous price, that is used. Otherwise the order is
 * rejected with Cant_Hedge_no_price when hedging is enabled, or the hedge is created with
 * Double.MAX_VALUE when it is disabled.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.OrderDetails;
import jclient.PriceCallback;

class HedgePriceCallback implements PriceCallback {
   final Contract2 contract;

   final OrderDetails details;

   final HedgeRequestHandler handler;

   HedgePriceCallback(HedgeRequestHandler handler, Contract2 contract, OrderDetails details) {
      this.handler = handler;
      this.contract = contract;
      this.details = details;
   }

   @Override
   public void onPrice(double price) {
      // The handler's order is passed as both order arguments of hedgeContext.
      HedgeExecutor.createHedge(this.handler.executor, this.handler.spec, this.handler.order, this.handler.options, this.contract, price, this.handler.executor.hedgeContext(this.handler.order, this.handler.order, this.contract), this.handler.processor, this.handler.callback);
   }

   @Override
   public void onNoPrice() {
      boolean bypass = OrderModel.bypass;
      HedgeRequestHandler current;
      resolved: {
         boolean flag;
         decided: {
            noPrice: {
               if (!bypass) {
                  // Example: hasPrice false but hasPreviousPrice true still uses details.price().
                  // Both false with hedging enabled rejects the order. Both false with hedging
                  // disabled falls through to the Double.MAX_VALUE hedge at the end.
                  if (!this.details.hasPrice()) {
                     flag = this.details.hasPreviousPrice();
                     if (bypass) {
                        break decided;
                     }

                     if (!flag) {
                        break noPrice;
                     }
                  }
               }

               HedgeExecutor.createHedge(
                  this.handler.executor, this.handler.spec, this.handler.order, this.handler.options, this.contract, this.details.price(),
                  this.handler.executor.hedgeContext(this.handler.order, this.handler.order, this.contract), this.handler.processor, this.handler.callback
               );
               if (!bypass) {
                  return;
               }
            }

            current = this.handler;
            if (bypass) {
               break resolved;
            }

            flag = current.options.isHedgingEnabled();
         }

         if (flag) {
            HedgeExecutor.rejectOrder(this.handler.executor, this.handler.order, "Cant_Hedge_no_price", "hedgingRecord=" + this.details);
            if (!bypass) {
               return;
            }
         }

         current = this.handler;
      }

      // Double.MAX_VALUE stands in for a missing price, the same value HedgeRequestHandler passes
      // when no price is requested.
      HedgeExecutor.createHedge(
         current.executor, this.handler.spec, this.handler.order, this.handler.options, this.contract, Double.MAX_VALUE,
         this.handler.executor.hedgeContext(this.handler.order, this.handler.order, this.contract), this.handler.processor, this.handler.callback
      );
   }
}
