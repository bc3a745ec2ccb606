/*
 * Gives the attached order's shortcut key, made of key modifiers and key code, as one comparable
 * value, and copies both parts from one order default to another. For example, modifiers 2 and key
 * code 65 compare as the string "265". The comparator never reports itself active and claims no
 * attribute.
 */
package feature.configure.order;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class AttachedOrderKeyAttribute extends OrderDefaultComparator {
   AttachedOrderKeyAttribute(ActionGroup actionGroup) {
      super(actionGroup);
   }

   @Override
   protected Object getComparisonValue(OrderDefault order) {
      return String.valueOf(order.getAttachedOrderSupport().getKeyModifiers()) + String.valueOf(order.getAttachedOrderSupport().getKeyCode());
   }

   @Override
   public void copyValue(OrderDefault src, OrderDefault target) {
      // Key code and modifiers are copied together so that the target keeps a consistent key pair.
      target.getAttachedOrderSupport().setKeyCode(src.getAttachedOrderSupport().getKeyCode());
      target.getAttachedOrderSupport().setKeyModifiers(src.getAttachedOrderSupport().getKeyModifiers());
   }

   /**
    * Never active, and isSameKind never claims an attribute.
    */
   @Override
   public boolean isActive() {
      return false;
   }

   @Override
   public boolean isSameKind(Attribute<?> attribute) {
      return false;
   }
}
