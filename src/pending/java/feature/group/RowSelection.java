package feature.group;

import java.awt.Window;

import feature.customspread.CustomSpread;

import jclient.Order;
import jclient.SelectionModel;
import jclient.record.MarketRecord;

import belvalio.WindowGroup;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;

/**
 * The selection of one table row: the row's contract, its order and position, in the window and
 * window group of the table.
 */
public class RowSelection extends SelectionState {

  private final Object position;
  private final Window window;

  public RowSelection(MarketRecord record, Order order, Object position, CustomSpread spread, WindowGroup group,
                      Window window, SelectionCallback callback) {
    super(record == null ? null : record.getContract(), null, order instanceof SelectionModel ? (SelectionModel) order : null,
        spread, null, callback, group);
    this.position = position;
    this.window = window;
  }

  /** The position the row shows; null when it shows none. */
  public Object getPosition() {
    return position;
  }

  public Window getWindow() {
    return window;
  }
}
