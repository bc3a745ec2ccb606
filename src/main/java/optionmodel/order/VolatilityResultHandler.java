/*
 * Volatility callback for an order still in state N. It stores a computed volatility and reference
 * price on the order, then continues submission through OrderModel.continueSubmit. Orders already
 * past state N are ignored entirely.
 */
package optionmodel.order;

import norrivio.attribs.Volatility;

import jclient.SelectionModel;

import jfix.FixOrderState;
import jfix.VolType;

import optionmodel.VolatilityCallback;
import optionmodel.VolatilityResult;

import trader.order.OrderCallback;

class VolatilityResultHandler implements VolatilityCallback {
   final SelectionModel order;

   final OrderCallback callback;

   final OrderModel model;

   VolatilityResultHandler(OrderModel model, SelectionModel order, OrderCallback callback) {
      this.model = model;
      this.order = order;
      this.callback = callback;
   }

   @Override
   public void onResult(VolatilityResult volatilityResult) {
      if (this.order.orderState() == FixOrderState.N) {
         // A volatility of Double.MAX_VALUE skips both setters, but submission still continues.
         // The DAILY comparison tells Volatility.create whether the order's vol type is daily.
         if (volatilityResult.volatility() != Double.MAX_VALUE) {
            this.order.attributes().setVolatility(Volatility.create(volatilityResult.volatility(), this.order.attributes().volType() == VolType.DAILY));
            this.order.attributes().setReferencePrice(volatilityResult.referencePrice());
         }

         OrderModel.continueSubmit(this.model, this.order, this.callback);
      }
   }
}
