/*
 * Keeps the trailing value of an order's attached-order support in step across OrderDefault
 * instances as one OrderDefaultComparator. Reads and writes go through getAttachedOrderSupport,
 * and agreement is tested with ArrayUtils.areEqual. isSameKind differs from the other price
 * comparators because it accepts two attribute classes.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.TrailingUnit;
import norrivio.attribs.holder.TrailingAmountHolder;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

final class TrailingSync extends OrderDefaultComparator {
   TrailingSync(ActionGroup group) {
      super(group);
   }

   @Override
   protected Object getComparisonValue(OrderDefault order) {
      return order.getAttachedOrderSupport().getTrailing();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.getAttachedOrderSupport().setTrailing(source.getAttachedOrderSupport().getTrailing());
   }

   /**
    * Identical trailing values on first and second give 1. Otherwise second is compared with base,
    * giving 3 when equal and 2 when not. Example: first 0.5, second 0.75 and base 0.75 give 3.
    * With OrderRule.disabled set, the code compares second with first and returns 1 or 0.
    */
   @Override
   public int compareOrders(OrderDefault base, OrderDefault first, OrderDefault second) {
      boolean disabled = OrderRule.disabled;
      IAttachedOrderSupport firstSupport = first.getAttachedOrderSupport();
      IAttachedOrderSupport secondSupport = second.getAttachedOrderSupport();
      IAttachedOrderSupport otherSupport = firstSupport;
      if (!disabled) {
         if (ArrayUtils.areEqual(firstSupport.getTrailing(), secondSupport.getTrailing())) {
            return 1;
         }

         otherSupport = base.getAttachedOrderSupport();
      }

      int result = ArrayUtils.areEqual(secondSupport.getTrailing(), otherSupport.getTrailing()) ? 1 : 0;
      if (!disabled) {
         result = result != 0 ? 3 : 2;
      }

      return result;
   }

   @Override
   public boolean matchesOrder(OrderDefault base, OrderDefault other) {
      IAttachedOrderSupport otherSupport = other.getAttachedOrderSupport();
      IAttachedOrderSupport baseSupport = base.getAttachedOrderSupport();
      return ArrayUtils.areEqual(otherSupport.getTrailing(), baseSupport.getTrailing());
   }

   /**
    * Accepts the exact class of TrailingAmountHolder.ATTRIBUTE or of TrailingUnit.ATTRIBUTE, so a
    * change to the trailing amount or to its unit counts as this comparator's kind. With
    * OrderRule.disabled set, only the amount class is checked.
    */
   @Override
   public boolean isSameKind(Attribute<?> attribute) {
      Class<?> attributeClass = attribute.getClass();
      Class<?> expectedClass = TrailingAmountHolder.ATTRIBUTE.getClass();
      if (!OrderRule.disabled) {
         if (attributeClass == expectedClass) {
            return true;
         }

         attributeClass = attribute.getClass();
         expectedClass = TrailingUnit.ATTRIBUTE.getClass();
      }

      return attributeClass == expectedClass;
   }
}
