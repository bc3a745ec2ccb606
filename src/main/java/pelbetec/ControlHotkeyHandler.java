package pelbetec;

import jclient.ClientApp;
import jclient.SelectionModel;

final class ControlHotkeyHandler implements OrderHotkeyHandler {
   @Override
   public void applyToItem(trader.common.hotkey.HotkeyProcessor context, SelectionModel order, pelbetec.selection.SelectionGroup group) {
      // The app-wide order manager applies the changes made to the order.
      ClientApp.get().getOrderManager().process(order, trader.order.OrderCommand.APPLY);
   }
}
