/*
 * Turns basket table actions into BasketModel edits using the table's current selection, then
 * redraws the table or reloads the file.
 */
package tordenex;

import java.io.IOException;

import javax.swing.JTable;

import jutils.ArrayUtils;

/** The row commands of a basket table: insert a copy or an empty row, delete, refresh, reload the file. */
class BasketController {
  private final BasketModel model;
  private final JTable table;

  BasketController(BasketModel model, JTable table) {
    this.model = model;
    this.table = table;
  }

  /** A copy of the selected order goes in above it. */
  void onInsertRow() {
    // With no selection getSelectedRow returns -1, and insertCopy then appends an empty order.
    model.insertCopy(table.getSelectedRow());
  }

  /** An empty order goes in above the selected one (at the end when none is selected). */
  void onInsertNewEmptyRow() {
    model.insertEmpty(table.getSelectedRow());
  }

  void onDeleteRows() {
    model.deleteRows(table.getSelectedRows());
  }

  /** Redraws the table; with columns true the columns are worked out again from the orders. */
  void refresh(boolean columns) {
    if (columns) {
      model.updateColumns();
      // A structure change makes the table rebuild its columns from the model's new list.
      model.fireTableStructureChanged();
    } else {
      model.fireTableDataChanged();
    }
  }

  /** Reads the basket file again, dropping unsaved edits. */
  void reload() {
    try {
      // The basket's name is its file name, as BasketLoader.read sets it. Only the orders are
      // replaced, so the Basket object and its contracts stay.
      model.basket.replaceOrders(BasketLoader.read(model.basket.getName()).getBasket().getOrders());
      refresh(true);
    } catch (IOException e) {
      // A failed read throws before anything is replaced, so the current orders stay and the
      // message is shown over the table.
      ArrayUtils.showMessage(table, e.getMessage());
    }
  }
}
