package pelbetec;

import jclient.ClientApp;
import jclient.SelectionModel;

final class ControlHotkeyHandler implements OrderHotkeyHandler {
   @Override
   public void applyToItem(trader.common.hotkey.HotkeyProcessor context, SelectionModel order, pelbetec.selection.SelectionGroup group) {
      // The order is processed by the app-wide order manager under its own id.
      ClientApp.get().getOrderManager().process(order, order.getId());
   }
}
