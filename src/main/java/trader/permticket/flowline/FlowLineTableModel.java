/*
 * Keeps a single sparse-table row that edits the order held by a FlowLineEditor, with its columns
 * taken from that editor's layout. Call attach to put the row into a table, reload whenever the
 * editor's selection may have changed, refresh to redraw values, and detach when done. After
 * detach, reload still records the order, but no row receives it. reload raises a resize flag that
 * the owner polls with isResizeNeeded and resets with clearResizeNeeded. resetLayout swaps the
 * columns, while applyLayout only reapplies the table's defaults.
 */
package trader.permticket.flowline;

import javax.swing.JTable;

import jclient.SelectionModel;

import jcolumn.Layout;

import jtable.basic.ColumnList;

import veldaren.table.sparse.SparseRowSource;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;
import veldaren.table.sparse.SparseTableRow;

/**
 * The one-row model of a flow line: the columns of the editor's layout, and the editor's order in
 * the row. A new order asks for the line to be resized.
 */
class FlowLineTableModel extends SparseTableModel
{
  private final FlowLineEditor editor;
  private SparseTableRow row;
  /**
   * Set by reload when a different order object arrives, and it stays true until
   * clearResizeNeeded, so a change seen while nobody polls is not lost.
   */
  private boolean resizeNeeded;

  FlowLineTableModel(FlowLineEditor editor)
  {
    // The column list and the row source are both built from the same layout; a static helper is
    // needed because nothing of the instance may be used before super returns.
    super(columnsOf(editor.getLayout()), new SparseRowSource(editor.getLayout()));
    this.editor = editor;
  }

  private static ColumnList columnsOf(Layout layout)
  {
    ColumnList columns = new ColumnList();
    columns.addAll(layout.getColumns());
    return columns;
  }

  /**
   * Shows the model in the table: the row that edits the order is put into the table.
   */
  void attach(SparseTable table)
  {
    // The row must exist before the source is given it as controller, and reload comes last so the
    // new row gets the current order at once.
    row = new SparseTableRow(this, table);
    getSource().setTable(table);
    getSource().setController(row);
    reload();
  }

  /**
   * Reads the editor's order into the row.
   */
  void reload()
  {
    SelectionModel order = editor.getSelection();
    // This is an identity comparison: reloading the same order object, even with changed values,
    // does not ask for a resize.
    if (order != getSelectionModel()) {
      resizeNeeded = true;
    }
    // Before attach or after detach there is no row, yet the selection model is still updated
    // below.
    if (row != null) {
      row.setOrder(order);
    }
    setSelectionModel(order);
  }

  /**
   * Draws the row again with the current values of the order.
   */
  void refresh()
  {
    fireTableDataChanged();
  }

  boolean isResizeNeeded()
  {
    return resizeNeeded;
  }

  void clearResizeNeeded()
  {
    resizeNeeded = false;
  }

  /**
   * Takes the columns from the editor's layout again.
   */
  void resetLayout()
  {
    // The model's own column list is cleared and refilled, then fireTableStructureChanged makes
    // the table rebuild its columns; without it the view keeps the old column set.
    getColumns().clear();
    getColumns().addAll(editor.getLayout().getColumns());
    fireTableStructureChanged();
  }

  /**
   * Applies the font and row height of the table and lays it out again.
   */
  void applyLayout()
  {
    JTable table = getSparseTable();
    // This is also false when no table is set, so the call does nothing before attach.
    if (table instanceof SparseTable) {
      ((SparseTable) table).applyDefaults();
      table.revalidate();
    }
  }

  /**
   * Takes the row out of the table.
   */
  void detach()
  {
    // With the row dropped, later reload calls only update the selection model.
    getSource().destroy();
    row = null;
  }
}
