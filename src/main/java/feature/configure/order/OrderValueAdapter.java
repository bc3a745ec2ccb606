/*
 * Exposes the quantity held by an OrderDefaultPanel2 through the PriceAccessor interface, passing
 * reads, writes and change checks to the panel's static helpers.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class OrderValueAdapter implements PriceAccessor {
   final OrderDefaultPanel2 store;

   OrderValueAdapter(OrderDefaultPanel2 store) {
      this.store = store;
   }

   @Override
   public double getValue(OrderDefault order) {
      return OrderDefaultPanel2.getQuantity(this.store, order);
   }

   @Override
   public void setValue(OrderDefault order, double value) {
      OrderDefaultPanel2.setQuantity(this.store, order, value);
   }

   @Override
   public boolean isModified(OrderDefault order) {
      return OrderDefaultPanel2.isQuantityChanged(this.store, order);
   }

   /**
    * With OrderRule.disabled clear, an order is allowed exactly when its sec type is not
    * restricted; with the flag set the result is inverted.
    */
   @Override
   public boolean isAllowed(OrderDefault order) {
      boolean result = order.getSecType().isRestricted();
      boolean disabled = OrderRule.disabled;
      if (!disabled) {
         result = !result;
      }

      return result;
   }
}
