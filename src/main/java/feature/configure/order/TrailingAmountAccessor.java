package feature.configure.order;

import belvalio.OrderDefault;

class TrailingAmountAccessor implements PriceAccessor {
   final OrderDefaultPanel2 panel;

   TrailingAmountAccessor(OrderDefaultPanel2 orderdefaultpanel2) {
      this.panel = orderdefaultpanel2;
   }

   @Override
   public double getValue(OrderDefault orderdefault) {
      // The quantity passes through toValue and then through the trailing model's display
      // conversion.
      return OrderDefaultPanel2.getTrailingModel(this.panel).toDisplay(OrderDefaultPanel2.toDoubleValue(this.panel, orderdefault.getQuantity()));
   }

   @Override
   public void setValue(OrderDefault orderdefault, double d) {
      // Stores the trailing model's toRaw of the entered value as the quantity.
      orderdefault.setQuantity(OrderDefaultPanel2.getTrailingModel(this.panel).toRaw(d));
   }

   @Override
   public boolean isModified(OrderDefault orderdefault) {
      return OrderDefaultPanel2.getTrailingModel(this.panel).differs(OrderDefaultPanel2.toDoubleValue(this.panel, orderdefault.getQuantity()), OrderDefaultPanel2.getTrailingModel(this.panel).getDefaultValue());
   }

   @Override
   public boolean isAllowed(OrderDefault orderdefault) {
      // Enablement follows the size rules, not field visibility.
      return orderdefault.getSizeRules().isActive();
   }
}
