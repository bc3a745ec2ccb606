package feature.configure.order;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class AttachedOrderKeyAttribute extends OrderDefaultComparator {
   AttachedOrderKeyAttribute(ActionGroup actiongroup) {
      super(actiongroup);
   }

   @Override
   protected Object getComparisonValue(OrderDefault orderdefault) {
      // Modifiers come first, then the key code, joined as text: modifiers 2 and key code 65 give
      // "265".
      return String.valueOf(orderdefault.getAttachedOrderSupport().getKeyModifiers()) + String.valueOf(orderdefault.getAttachedOrderSupport().getKeyCode());
   }

   @Override
   public void copyValue(OrderDefault orderdefault, OrderDefault orderdefault1) {
      // The key code and modifiers are always copied together.
      orderdefault1.getAttachedOrderSupport().setKeyCode(orderdefault.getAttachedOrderSupport().getKeyCode());
      orderdefault1.getAttachedOrderSupport().setKeyModifiers(orderdefault.getAttachedOrderSupport().getKeyModifiers());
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
