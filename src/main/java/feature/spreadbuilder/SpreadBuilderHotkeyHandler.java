/*
 * A selection hotkey handler that, for a hotkey applied to a selection, asks the hotkey target to
 * show the spread builder for that selection list; the given action is kept in a field.
 */
package feature.spreadbuilder;

import pelbetec.HotkeyException;
import pelbetec.SelectionHotkeyHandler;
import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyTarget;

class SpreadBuilderHotkeyHandler implements SelectionHotkeyHandler {
  SpreadBuilderHotkeyHandler( ShowSpreadBuilderAction action ) {
    this.action = action;
  }
  @Override
  public void applyToSelection( HotkeyTarget handler, SelectionList model ) throws HotkeyException {
    handler.showSpreadBuilder( model );
  }
  final ShowSpreadBuilderAction action;
}
