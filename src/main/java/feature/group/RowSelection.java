/*
 * Turns a table row selection into a group event. It carries the row's contract, the client's
 * current account spec, the row's order when that is a non-empty selection model, and the spread.
 * The table's window serves as both origin and source. The position is kept exactly as given.
 */
package feature.group;

import java.awt.Window;

import feature.customspread.CustomSpread;

import jclient.Order;
import jclient.SelectionModel;
import jclient.record.MarketRecord;

import belvalio.WindowGroup;

import pelbetec.selection.SelectionCallback;

/**
 * The selection of one table row: the row's contract, its order and position, in the window and
 * window group of the table. It is a group event, so a linked window's row selection reaches the
 * other windows of its group through the WindowGroupManager.
 */
public class RowSelection extends GroupEvent {

  private final Object position;
  private final Window window;

  public RowSelection(MarketRecord record, Order order, Object position, CustomSpread spread, WindowGroup group,
                      Window window, SelectionCallback callback) {
    // a row without an order (the empty one) selects its contract, as TableSelectionProvider's rows do
    super(record == null ? null : record.getContract(), jclient.ClientApp.getInstance().getAccountSpec(),
        order instanceof SelectionModel && !SelectionModel.isEmpty((SelectionModel) order) ? (SelectionModel) order : null,
        spread, null, callback, group, window, window);
    // The window is stored again so getWindow returns a Window, while getOrigin only gives an
    // Object.
    this.position = position;
    this.window = window;
  }

  /** The position the row shows, as the row holds it; null when it shows none. */
  public Object getRowPosition() {
    return position;
  }

  public Window getWindow() {
    return window;
  }
}
