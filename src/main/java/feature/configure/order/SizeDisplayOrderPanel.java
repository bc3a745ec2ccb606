/*
 * Order value panel whose number formatting follows the loaded order's sec type, through an
 * OrderSizeFormatter bound to the panel itself.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

public class SizeDisplayOrderPanel extends OrderValuePanel {
   private final OrderSizeFormatter sizeFormatter = new OrderSizeFormatter(this);

   public SizeDisplayOrderPanel(ActionGroup group, ActionGroup secondaryGroup, PriceAccessor accessor) {
      super(group, secondaryGroup, accessor);
   }

   /**
    * The format document is switched before the superclass loads the value, so the value lands in
    * the document chosen for the new sec type.
    */
   @Override
   public void loadOrder(OrderDefault order) {
      this.sizeFormatter.applySizeType(order.getSecType());
      super.loadOrder(order);
   }
}
