/*
 * Presents a basket's orders as an editable table: the rows are the order maps, and updateColumns
 * supplies the columns. Cell edits write straight into the order maps, and row inserts and deletes
 * go through Basket. When new field names appear, callers must call updateColumns and fire a
 * structure change.
 */
package tordenex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

/** The orders of a basket as a table: one row per order, one column per field of the basket file. */
class BasketModel extends AbstractTableModel {
  final Basket basket;
  final BasketStyler styler = new BasketStyler(this);
  private final List<String> columns = new ArrayList<>();

  BasketModel(Basket basket) {
    this.basket = basket;
    updateColumns();
  }

  /** The columns: the fields every order needs, then the others in order of first use. */
  void updateColumns() {
    // The LinkedHashSet keeps the required fields first and drops duplicates. It then adds other
    // field names in the order the orders first use them.
    Set<String> keys = new LinkedHashSet<>(Arrays.asList(BasketStyler.REQUIRED));
    for (Map<String, String> order : basket.getOrders()) keys.addAll(order.keySet());
    columns.clear();
    columns.addAll(keys);
  }

  Map<String, String> getOrder(int row) {
    // An out-of-range row gives null, which getValueAt and setValueAt treat as no order.
    return row >= 0 && row < basket.getOrders().size() ? basket.getOrders().get(row) : null;
  }

  @Override
  public int getRowCount() {
    return basket.getOrders().size();
  }

  @Override
  public int getColumnCount() {
    return columns.size();
  }

  @Override
  public String getColumnName(int column) {
    return column >= 0 && column < columns.size() ? columns.get(column) : "";
  }

  @Override
  public Object getValueAt(int row, int column) {
    Map<String, String> order = getOrder(row);
    return order == null ? null : order.get(getColumnName(column));
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return true;
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    Map<String, String> order = getOrder(row);
    if (order == null) return;
    String text = value == null ? "" : value.toString().trim();
    // Clearing a cell removes the field, so the order has no such field rather than an empty one.
    // A new field name is not added as a column here.
    if (text.isEmpty()) order.remove(getColumnName(column));
    else order.put(getColumnName(column), text);
    fireTableRowsUpdated(row, row);
  }

  /** Inserts a copy of the order at row (or an empty order when row has none) before row. */
  void insertCopy(int row) {
    Map<String, String> source = getOrder(row);
    // The source map is copied, so editing the copy leaves the original order as it was.
    basket.insertOrder(row < 0 ? getRowCount() : row, source == null ? new HashMap<>() : new HashMap<>(source));
    fireTableDataChanged();
  }

  void insertEmpty(int row) {
    basket.insertOrder(row < 0 ? getRowCount() : row, new HashMap<>());
    fireTableDataChanged();
  }

  void deleteRows(int[] rows) {
    // Sorting a clone leaves the caller's array in its order. Removing from the highest index down
    // keeps the lower indexes valid: rows 1 and 3 remove 3, then 1. Out-of-range rows are ignored.
    int[] sorted = rows.clone();
    Arrays.sort(sorted);
    for (int i = sorted.length - 1; i >= 0; i--) {
      if (sorted[i] >= 0 && sorted[i] < getRowCount()) basket.removeOrder(sorted[i]);
    }
    fireTableDataChanged();
  }
}
