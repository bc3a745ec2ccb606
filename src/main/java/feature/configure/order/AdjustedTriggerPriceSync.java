/*
 * Keeps the adjusted trigger price of an order's attached-order support consistent between
 * OrderDefault instances, acting as one OrderDefaultComparator. The value is read and written
 * through getAttachedOrderSupport, and agreement is judged with ArrayUtils.areEqual. isSameKind
 * binds this comparator to the AdjustedTriggerPriceHolder attribute.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.AdjustedTriggerPriceHolder;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

final class AdjustedTriggerPriceSync extends OrderDefaultComparator {
   AdjustedTriggerPriceSync(ActionGroup group) {
      super(group);
   }

   @Override
   protected Object getComparisonValue(OrderDefault order) {
      return order.getAttachedOrderSupport().getAdjustedTriggerPrice();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.getAttachedOrderSupport().setAdjustedTriggerPrice(source.getAttachedOrderSupport().getAdjustedTriggerPrice());
   }

   /**
    * Equal trigger prices on first and second give 1 without looking at base. Otherwise second is
    * compared with base, giving 3 on a match and 2 if not. Example: first 5, second 6 and base 7
    * give 2. With OrderRule.disabled set, the code compares second with first and returns 1 or 0.
    */
   @Override
   public int compareOrders(OrderDefault base, OrderDefault first, OrderDefault second) {
      boolean disabled = OrderRule.disabled;
      IAttachedOrderSupport firstSupport = first.getAttachedOrderSupport();
      IAttachedOrderSupport secondSupport = second.getAttachedOrderSupport();
      IAttachedOrderSupport otherSupport = firstSupport;
      if (!disabled) {
         if (ArrayUtils.areEqual(firstSupport.getAdjustedTriggerPrice(), secondSupport.getAdjustedTriggerPrice())) {
            return 1;
         }

         otherSupport = base.getAttachedOrderSupport();
      }

      int result = ArrayUtils.areEqual(secondSupport.getAdjustedTriggerPrice(), otherSupport.getAdjustedTriggerPrice()) ? 1 : 0;
      if (!disabled) {
         result = result != 0 ? 3 : 2;
      }

      return result;
   }

   @Override
   public boolean matchesOrder(OrderDefault base, OrderDefault other) {
      IAttachedOrderSupport otherSupport = other.getAttachedOrderSupport();
      IAttachedOrderSupport baseSupport = base.getAttachedOrderSupport();
      return ArrayUtils.areEqual(otherSupport.getAdjustedTriggerPrice(), baseSupport.getAdjustedTriggerPrice());
   }

   /**
    * Only an attribute whose exact class equals that of AdjustedTriggerPriceHolder.ATTRIBUTE is
    * accepted; subclasses are not.
    */
   @Override
   public boolean isSameKind(Attribute<?> attribute) {
      return attribute.getClass() == AdjustedTriggerPriceHolder.ATTRIBUTE.getClass();
   }
}
