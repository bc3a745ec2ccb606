/*
 * A Runnable that writes one value through a column for the model context's current row item, then
 * tells table listeners that the cell at row and col changed.
 */
package qmor.additionalparams;

import jcolumn.OrderColumn;

class CellValueSetter implements Runnable {
  final ColumnCellTableModel model;
  
  final OrderColumn column;
  
  final Object value;
  
  final int row;
  
  final int col;
  
  CellValueSetter(ColumnCellTableModel model, OrderColumn column, Object value, int row, int col) {
    this.model = model;
    this.column = column;
    this.value = value;
    this.row = row;
    this.col = col;
  }
  
  @Override
  public void run() {
    // The table view and row item are looked up when run executes, not when the setter is built.
    this.column.setValue(ColumnCellTableModel.getContextOf(this.model).getTableView(), ColumnCellTableModel.getContextOf(this.model).getRowItem(), this.value);
    this.model.fireTableCellUpdated(this.row, this.col);
  }
}
