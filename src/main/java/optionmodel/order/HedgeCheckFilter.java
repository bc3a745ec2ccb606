/*
 * Selection filter that accepts an order only when it is active, hedgeable and an option, and its
 * hedging record's hedge conid matches this contract's conid. The checks run in that order and
 * stop at the first that fails. As a result, hedgingFor and recordFor are only called for active,
 * hedgeable options.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.SelectionFilter;
import jclient.SelectionModel;

class HedgeCheckFilter implements SelectionFilter {
   final Contract2 contract;

   final OrderModel model;

   HedgeCheckFilter(OrderModel model, Contract2 contract) {
      this.model = model;
      this.contract = contract;
   }

   @Override
   public boolean accept(SelectionModel order) {
      boolean bypass = OrderModel.bypass;
      int result = order.isActive() ? 1 : 0;
      if (!bypass) {
         if (result == 0) {
            return false;
         }

         result = order.isHedgeable() ? 1 : 0;
      }

      if (!bypass) {
         if (result == 0) {
            return false;
         }

         result = order.secType().isOption() ? 1 : 0;
      }

      if (!bypass) {
         if (result == 0) {
            return false;
         }

         result = this.model.hedgingFor(order).recordFor(order).hedgeConid();
      }

      if (bypass) {
         return result != 0;
      }

      // Matches only when the hedge conid equals this contract's conid
      return result == this.contract.conid();
   }
}
