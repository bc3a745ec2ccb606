/*
 * Reads and writes an order default's quantity as a double through OrderDefaultPanel2. It reports
 * a change when the quantity differs from the stop model's default. It allows editing only when
 * the quantity is visible and not locked.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class StopPriceAccessor implements PriceAccessor {
   final OrderDefaultPanel2 panel;

   StopPriceAccessor(OrderDefaultPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public double getValue(OrderDefault preset) {
      return OrderDefaultPanel2.toDoubleValue(this.panel, preset.getQuantity());
   }

   @Override
   public void setValue(OrderDefault preset, double d) {
      // The cast truncates toward zero, so 2.9 is stored as 2.
      preset.setQuantity((int)d);
   }

   @Override
   public boolean isModified(OrderDefault preset) {
      double d = OrderDefaultPanel2.toDoubleValue(this.panel, preset.getQuantity());
      double d1 = OrderDefaultPanel2.getStopModel(this.panel).getDefaultValue();
      // The three-way comparison is reduced to differs or equal. For example, a quantity of 100
      // against a default of 50 gives 1 and counts as modified.
      int i = d > d1 ? 1 : (d == d1 ? 0 : -1);
      boolean flag = OrderRule.disabled;
      if (!flag) {
         i = i != 0 ? 1 : 0;
      }
      return (i & 1) != 0;
   }

   @Override
   public boolean isAllowed(OrderDefault preset) {
      boolean flag = OrderRule.disabled;
      boolean flag1 = preset.getVisibility().getQuantity().isVisible();
      boolean flag2;
      if(!flag) {
         if(!flag1) {
            flag2 = false;
            return flag2;
         }

         // Once the quantity is known to be visible, the result becomes the inverse of the lock: a
         // locked quantity is not allowed.
         flag1 = preset.isQuantityLocked();
      }

      if(flag) {
         flag2 = flag1;
      } else {
    	  if(!flag1){
    		  flag2 = true;
    	  }else
    		  flag2 = !flag1;
      }
      return flag2;
   }
}
