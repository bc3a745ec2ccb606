/*
 * Keeps the adjusted stop price on an order's attached-order support in step across OrderDefault
 * instances, as one OrderDefaultComparator. getComparisonValue and copyValue read and write the
 * value through getAttachedOrderSupport. compareOrders and matchesOrder test agreement with
 * ArrayUtils.areEqual, and isSameKind ties the comparator to the AdjustedStopPriceHolder
 * attribute.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.AdjustedStopPriceHolder;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

final class AdjustedStopPriceSync extends OrderDefaultComparator {
   AdjustedStopPriceSync(ActionGroup group) {
      super(group);
   }

   @Override
   protected Object getComparisonValue(OrderDefault order) {
      return order.getAttachedOrderSupport().getAdjustedStopPrice();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.getAttachedOrderSupport().setAdjustedStopPrice(source.getAttachedOrderSupport().getAdjustedStopPrice());
   }

   /**
    * Returns 1 at once when first and second already hold equal adjusted stop prices. Otherwise it
    * compares second with base and returns 3 on a match or 2 if they differ. Example: first 10.5,
    * second 11 and base 11 give 3. With OrderRule.disabled set, second is checked against first
    * instead and the result is 1 or 0.
    */
   @Override
   public int compareOrders(OrderDefault base, OrderDefault first, OrderDefault second) {
      boolean disabled = OrderRule.disabled;
      IAttachedOrderSupport firstSupport = first.getAttachedOrderSupport();
      IAttachedOrderSupport secondSupport = second.getAttachedOrderSupport();
      IAttachedOrderSupport otherSupport = firstSupport;
      if (!disabled) {
         if (ArrayUtils.areEqual(firstSupport.getAdjustedStopPrice(), secondSupport.getAdjustedStopPrice())) {
            return 1;
         }

         otherSupport = base.getAttachedOrderSupport();
      }

      int result = ArrayUtils.areEqual(secondSupport.getAdjustedStopPrice(), otherSupport.getAdjustedStopPrice()) ? 1 : 0;
      if (!disabled) {
         result = result != 0 ? 3 : 2;
      }

      return result;
   }

   @Override
   public boolean matchesOrder(OrderDefault base, OrderDefault other) {
      IAttachedOrderSupport otherSupport = other.getAttachedOrderSupport();
      IAttachedOrderSupport baseSupport = base.getAttachedOrderSupport();
      return ArrayUtils.areEqual(otherSupport.getAdjustedStopPrice(), baseSupport.getAdjustedStopPrice());
   }

   /**
    * Matching is by exact runtime class, so an attribute whose class is a subclass of the holder
    * attribute's class does not count as the same kind.
    */
   @Override
   public boolean isSameKind(Attribute<?> attribute) {
      return attribute.getClass() == AdjustedStopPriceHolder.ATTRIBUTE.getClass();
   }
}
