/*
 * Presents an order default's quantity through the trailing model of OrderDefaultPanel2. Reads
 * convert the stored value with toDisplay, writes convert back with toRaw, and the model's differs
 * compares the value with its default to detect a change. Editing is allowed only while the
 * preset's size rules are active.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class TrailingAmountAccessor implements PriceAccessor {
   final OrderDefaultPanel2 panel;

   TrailingAmountAccessor(OrderDefaultPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public double getValue(OrderDefault preset) {
      return OrderDefaultPanel2.getTrailingModel(this.panel).toDisplay(OrderDefaultPanel2.toDoubleValue(this.panel, preset.getQuantity()));
   }

   @Override
   public void setValue(OrderDefault preset, double d) {
      preset.setQuantity(OrderDefaultPanel2.getTrailingModel(this.panel).toRaw(d));
   }

   @Override
   public boolean isModified(OrderDefault preset) {
      return OrderDefaultPanel2.getTrailingModel(this.panel).differs(OrderDefaultPanel2.toDoubleValue(this.panel, preset.getQuantity()), OrderDefaultPanel2.getTrailingModel(this.panel).getDefaultValue());
   }

   @Override
   public boolean isAllowed(OrderDefault preset) {
      return preset.getSizeRules().isActive();
   }
}
