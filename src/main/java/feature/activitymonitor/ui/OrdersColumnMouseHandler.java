/*
 * Swaps the header text of one orders column on hover. showHeader writes that column's header text
 * into its TableColumn, and hideHeader clears it. The model index is looked up from the column id
 * once, at construction.
 */
package feature.activitymonitor.ui;

import javax.swing.table.TableColumn;

import jcolumn.ColumnListener;

import jtable.basic.IColumn;
import jtable.layout.IColumnType;

/**
 * Shows the header text of one column of the orders table (given by its column id) while the mouse
 * is over that column, and hides it when the mouse leaves it.
 */
class OrdersColumnMouseHandler extends ColumnListener {
    private final OrdersActivityTable m_table;
    private final int m_columnIndex;

    OrdersColumnMouseHandler(OrdersActivityTable table, int columnId, IColumnType columnType) {
        // The same lookup also gives the index kept in m_columnIndex below.
        super(table, table.page().columns().indexOfId(columnId), columnType);
        m_table = table;
        m_columnIndex = table.page().columns().indexOfId(columnId);
    }

    @Override
    public void showHeader() {
        IColumn column = m_table.page().columns().getColumnAt(m_columnIndex);
        // A missing column clears the header, just as hideHeader does.
        setHeader(column == null ? null : column.getHeaderText());
    }

    @Override
    public void hideHeader() {
        setHeader(null);
    }

    // The model index is mapped to its view position on every call because columns can move.
    private void setHeader(String text) {
        // A negative model index, or a column not in the view at present (convertColumnIndexToView
        // gives -1), makes the call do nothing.
        int viewColumn = m_columnIndex < 0 ? -1 : m_table.convertColumnIndexToView(m_columnIndex);
        if (viewColumn < 0) {
            return;
        }
        TableColumn tableColumn = m_table.getColumnModel().getColumn(viewColumn);
        tableColumn.setHeaderValue(text);
        // Repaints so the new text shows.
        m_table.getTableHeader().repaint();
    }
}
