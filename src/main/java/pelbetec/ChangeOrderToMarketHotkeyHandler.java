/*
 * Switches the selected order to MARKET_TO_LIMIT and, if the action asks to transmit, pushes the
 * changed order through its control's order control.
 */
package pelbetec;

import jclient.ClientApp;
import jclient.SelectionModel;

import syvivio.OrderType;

class ChangeOrderToMarketHotkeyHandler implements OrderHotkeyHandler {
   final ChangeOrderToMarketAction action;

   ChangeOrderToMarketHotkeyHandler(ChangeOrderToMarketAction action) {
      this.action = action;
   }

   @Override
   public void applyToItem(trader.common.hotkey.HotkeyProcessor context, SelectionModel order, pelbetec.selection.SelectionGroup group) {
      boolean altFlow = HotkeyAction.altFlow;
      order.setOrderType(OrderType.MARKET_TO_LIMIT);
      if (ChangeOrderToMarketAction.shouldTransmit(this.action)) {
         ClientApp control = order.getControl();
         if (altFlow || control != null) {
            order.getControl().getOrderControl().update(order);
            return;
         }

         // Reached when a transmit is wanted but the order has no control. The new type stays on
         // the order, and only a warning is logged.
         jutils.ArrayUtils.warning("could not get control from the order [" + order + "]");
      }

   }
}
