/*
 * Keeps the stop price of an order's attached-order support consistent between OrderDefault
 * instances as one OrderDefaultComparator. Access goes through getAttachedOrderSupport, and
 * equality goes through ArrayUtils.areEqual. isSameKind links the comparator to the
 * StopPriceHolder attribute.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.StopPriceHolder;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

final class StopPriceSync extends OrderDefaultComparator {
   StopPriceSync(ActionGroup group) {
      super(group);
   }

   @Override
   protected Object getComparisonValue(OrderDefault order) {
      return order.getAttachedOrderSupport().getStopPrice();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.getAttachedOrderSupport().setStopPrice(source.getAttachedOrderSupport().getStopPrice());
   }

   /**
    * Returns 1 when first and second already agree on the stop price. Otherwise it compares second
    * with base, returning 3 for equal and 2 for different. Example: first 20, second 19 and base
    * 21 give 2. With OrderRule.disabled set, second is compared with first and the result is 1 or
    * 0.
    */
   @Override
   public int compareOrders(OrderDefault base, OrderDefault first, OrderDefault second) {
      boolean disabled = OrderRule.disabled;
      IAttachedOrderSupport firstSupport = first.getAttachedOrderSupport();
      IAttachedOrderSupport secondSupport = second.getAttachedOrderSupport();
      IAttachedOrderSupport otherSupport = firstSupport;
      if (!disabled) {
         if (ArrayUtils.areEqual(firstSupport.getStopPrice(), secondSupport.getStopPrice())) {
            return 1;
         }

         otherSupport = base.getAttachedOrderSupport();
      }

      int result = ArrayUtils.areEqual(secondSupport.getStopPrice(), otherSupport.getStopPrice()) ? 1 : 0;
      if (!disabled) {
         result = result != 0 ? 3 : 2;
      }

      return result;
   }

   @Override
   public boolean matchesOrder(OrderDefault base, OrderDefault other) {
      IAttachedOrderSupport otherSupport = other.getAttachedOrderSupport();
      IAttachedOrderSupport baseSupport = base.getAttachedOrderSupport();
      return ArrayUtils.areEqual(otherSupport.getStopPrice(), baseSupport.getStopPrice());
   }

   /**
    * Requires the exact class of StopPriceHolder.ATTRIBUTE; subclasses are rejected.
    */
   @Override
   public boolean isSameKind(Attribute<?> attribute) {
      return attribute.getClass() == StopPriceHolder.ATTRIBUTE.getClass();
   }
}
