/*
 * Keeps the limit price of an order's attached-order support aligned between OrderDefault
 * instances as one OrderDefaultComparator. Reads and writes go through getAttachedOrderSupport,
 * comparisons use ArrayUtils.areEqual, and isSameKind links the comparator to the LimitPriceHolder
 * attribute.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.LimitPriceHolder;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

final class LimitPriceSync extends OrderDefaultComparator {
   LimitPriceSync(ActionGroup group) {
      super(group);
   }

   @Override
   protected Object getComparisonValue(OrderDefault order) {
      return order.getAttachedOrderSupport().getLimitPrice();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.getAttachedOrderSupport().setLimitPrice(source.getAttachedOrderSupport().getLimitPrice());
   }

   /**
    * If first and second share a limit price, the answer is 1 whatever base holds. Otherwise
    * second is checked against base, giving 3 when equal and 2 when not. Example: first 100,
    * second 100 gives 1. With OrderRule.disabled set, second is compared with first and the result
    * is 1 or 0.
    */
   @Override
   public int compareOrders(OrderDefault base, OrderDefault first, OrderDefault second) {
      boolean disabled = OrderRule.disabled;
      IAttachedOrderSupport firstSupport = first.getAttachedOrderSupport();
      IAttachedOrderSupport secondSupport = second.getAttachedOrderSupport();
      IAttachedOrderSupport otherSupport = firstSupport;
      if (!disabled) {
         if (ArrayUtils.areEqual(firstSupport.getLimitPrice(), secondSupport.getLimitPrice())) {
            return 1;
         }

         otherSupport = base.getAttachedOrderSupport();
      }

      int result = ArrayUtils.areEqual(secondSupport.getLimitPrice(), otherSupport.getLimitPrice()) ? 1 : 0;
      if (!disabled) {
         result = result != 0 ? 3 : 2;
      }

      return result;
   }

   @Override
   public boolean matchesOrder(OrderDefault base, OrderDefault other) {
      IAttachedOrderSupport otherSupport = other.getAttachedOrderSupport();
      IAttachedOrderSupport baseSupport = base.getAttachedOrderSupport();
      return ArrayUtils.areEqual(otherSupport.getLimitPrice(), baseSupport.getLimitPrice());
   }

   /**
    * Exact class equality with LimitPriceHolder.ATTRIBUTE; a subclass does not match.
    */
   @Override
   public boolean isSameKind(Attribute<?> attribute) {
      return attribute.getClass() == LimitPriceHolder.ATTRIBUTE.getClass();
   }
}
