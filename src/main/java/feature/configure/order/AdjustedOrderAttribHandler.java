/*
 * Compares, copies and matches the adjusted trailing amount held in an order default's
 * attached-order support. getComparisonValue and copyValue both read it through
 * getAttachedOrderSupport, and copyValue overwrites the target's amount with the source's.
 * matchesOrder and compareOrders test amounts with ArrayUtils.isEqual. isSameKind claims the
 * attributes whose class is that of the adjusted trailing amount holder or the adjusted order type
 * holder.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.attribs.holder.AdjustedOrderTypeHolder;
import norrivio.attribs.holder.AdjustedTrailingAmountHolder;

import belvalio.IAttachedOrderSupport;
import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

final class AdjustedOrderAttribHandler extends OrderDefaultComparator {
   AdjustedOrderAttribHandler(ActionGroup actionGroup) {
      super(actionGroup);
   }

   @Override
   protected Object getComparisonValue(OrderDefault order) {
      return order.getAttachedOrderSupport().getAdjustedTrailingAmount();
   }

   @Override
   public void copyValue(OrderDefault src, OrderDefault target) {
      target.getAttachedOrderSupport().setAdjustedTrailingAmount(src.getAttachedOrderSupport().getAdjustedTrailingAmount());
   }

   // 1 when the second and third defaults agree, 3 when the third matches the first, 2 otherwise.
   @Override
   public int compareOrders(OrderDefault left, OrderDefault right, OrderDefault base) {
      // Unless OrderRule.disabled is set, the right default is checked against the base first, so
      // 1 wins whenever right still equals base, whatever left holds.
      boolean flag = OrderRule.disabled;

      IAttachedOrderSupport support = right.getAttachedOrderSupport();
      IAttachedOrderSupport baseSupport = base.getAttachedOrderSupport();
      if(!flag) {
         if(ArrayUtils.isEqual(support.getAdjustedTrailingAmount(), baseSupport.getAdjustedTrailingAmount())) {
            return 1;
         }

         // From here support refers to the left default, so the next test compares base with left.
         support = left.getAttachedOrderSupport();
      }

      // With a base amount of 5 and amounts of 5 on the left and 7 on the right, this gives 1,
      // which becomes 3 below; a left amount of 6 gives 0, which becomes 2.
      int i = ArrayUtils.isEqual(baseSupport.getAdjustedTrailingAmount(), support.getAdjustedTrailingAmount()) ? 1 : 0;
      if(!flag) {
         i = i != 0 ? 3 : 2;
      }

      return i;
   }

   @Override
   public boolean matchesOrder(OrderDefault left, OrderDefault right) {
      IAttachedOrderSupport rightSupport = right.getAttachedOrderSupport();
      IAttachedOrderSupport leftSupport = left.getAttachedOrderSupport();
      return ArrayUtils.isEqual(rightSupport.getAdjustedTrailingAmount(), leftSupport.getAdjustedTrailingAmount());
   }

   @Override
   public boolean isSameKind(Attribute<?> attribute) {
      boolean flag = OrderRule.disabled;
      Class<?> class1 = attribute.getClass();
      // Classes are compared by identity, so a subclass of either holder is not claimed.
      Class class2 = AdjustedTrailingAmountHolder.INSTANCE.getClass();
      if(!flag) {
         if(class1 == class2) {
            return true;
         }

         class1 = attribute.getClass();
         class2 = AdjustedOrderTypeHolder.INSTANCE.getClass();
      }

      if(class1 != class2) {
         return false;
      }else {
         return true;
      }
   }
}
