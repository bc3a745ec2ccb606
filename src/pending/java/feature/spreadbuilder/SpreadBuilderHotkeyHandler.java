package feature.spreadbuilder;

import pelbetec.HotkeyException;
import pelbetec.SelectionHotkeyHandler;
import pelbetec.selection.PortfolioTableModel;

import trader.common.hotkey.HotkeyTarget;

class SpreadBuilderHotkeyHandler implements SelectionHotkeyHandler {
  SpreadBuilderHotkeyHandler( ShowSpreadBuilderAction action ) {
    this.action = action;
  }
  /**
   * The whole table model is passed to the target; the stored action is not used here.
   */
  @Override
  public void applyToSelection( HotkeyTarget handler, PortfolioTableModel model ) throws HotkeyException {
    handler.showSpreadBuilder( model );
  }
  final ShowSpreadBuilderAction action;
}
