/*
 * Keeps the order type of an order's attached-order support in step across OrderDefault instances
 * as one OrderDefaultComparator. The value is read and written through getAttachedOrderSupport and
 * compared with ArrayUtils.areEqual. isSameKind binds the comparator to the OrderTypeHolder
 * attribute.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.OrderTypeHolder;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

final class OrderTypeSync extends OrderDefaultComparator {
   OrderTypeSync(ActionGroup group) {
      super(group);
   }

   @Override
   protected Object getComparisonValue(OrderDefault order) {
      return order.getAttachedOrderSupport().getOrderType();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.getAttachedOrderSupport().setOrderType(source.getAttachedOrderSupport().getOrderType());
   }

   /**
    * Equal order types on first and second return 1 at once. Otherwise second is compared with
    * base: 3 if they match, 2 if not. Example: first type A, second B and base B give 3. With
    * OrderRule.disabled set, second is compared with first and the result is 1 or 0.
    */
   @Override
   public int compareOrders(OrderDefault base, OrderDefault first, OrderDefault second) {
      boolean disabled = OrderRule.disabled;
      IAttachedOrderSupport firstSupport = first.getAttachedOrderSupport();
      IAttachedOrderSupport secondSupport = second.getAttachedOrderSupport();
      IAttachedOrderSupport otherSupport = firstSupport;
      if (!disabled) {
         if (ArrayUtils.areEqual(firstSupport.getOrderType(), secondSupport.getOrderType())) {
            return 1;
         }

         otherSupport = base.getAttachedOrderSupport();
      }

      int result = ArrayUtils.areEqual(secondSupport.getOrderType(), otherSupport.getOrderType()) ? 1 : 0;
      if (!disabled) {
         result = result != 0 ? 3 : 2;
      }

      return result;
   }

   @Override
   public boolean matchesOrder(OrderDefault base, OrderDefault other) {
      IAttachedOrderSupport otherSupport = other.getAttachedOrderSupport();
      IAttachedOrderSupport baseSupport = base.getAttachedOrderSupport();
      return ArrayUtils.areEqual(otherSupport.getOrderType(), baseSupport.getOrderType());
   }

   /**
    * Only the exact class of OrderTypeHolder.ATTRIBUTE is accepted.
    */
   @Override
   public boolean isSameKind(Attribute<?> attribute) {
      return attribute.getClass() == OrderTypeHolder.ATTRIBUTE.getClass();
   }
}
