/*
 * Wraps an OrderDefault so it can be shown as a list or combo item, with toString choosing the
 * text that is shown.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

class OrderLabel {
   private OrderDefault order;

   public OrderDefault getOrder() {
      return this.order;
   }

   public OrderLabel(OrderDefault order) {
      this.order = order;
   }

   /**
    * Returns the order's display name. An order with a non-null name and an empty display name
    * shows its sec type label instead. A null name skips that fallback, so an empty display name
    * is returned as it is.
    */
   @Override
   public String toString() {
      boolean disabled = OrderRule.disabled;
      String text = this.order.getName();
      if (!disabled) {
         if (text != null) {
            text = this.order.getDisplayName();
            if (disabled) {
               return text;
            }

            if (ArrayUtils.isEmpty(text)) {
               text = this.order.getSecType().getLabel();
               return text;
            }
         }

         text = this.order.getDisplayName();
      }

      return text;
   }

   static OrderDefault orderOf(OrderLabel label) {
      return label.order;
   }
}
