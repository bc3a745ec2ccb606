/*
 * Routes every row read and write through getRowList, a RowList made lazily by createRowList that
 * defaults to the inherited row store, so a subclass can swap in another list. Each mutation fires
 * the matching table event. renderRow runs after a cell's renderer via RowTable.prepareRenderer
 * and only recolours selected rows.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A table view whose rows are rendered whole: after the cell renderer and its column, renderRow
 * gives a selected row the selection colours; a plain row keeps the colours its columns set.
 */
public class RowTableModel<R> extends TableView<R> {
    private static final long serialVersionUID = 1L;

    public RowTableModel(ColumnList columns) {
        super(columns);
    }

    public RowTableModel(ModelConfig config) {
        super(config.getColumns());
    }

    /** Colours the cell component of a selected row with the table's selection colours. */
    public void renderRow(JTable table, Component component, int viewRow, int row, boolean selected, boolean focused) {
        if (selected) {
            component.setBackground(table.getSelectionBackground());
            component.setForeground(table.getSelectionForeground());
        }
    }

    /** The list the rows are kept in; the row store unless a subclass makes its own list. */
    private RowList<R> rowList;

    /** Makes the list the rows are kept in (a sorted list, for instance); by default the row store. */
    protected RowList<R> createRowList() {
        return getRows();
    }

    public RowList<R> getRowList() {
        if (rowList == null) {
            // Created on first use, not in the constructor, so an override of createRowList runs
            // only once the object is built.
            rowList = createRowList();
        }
        return rowList;
    }

    /** Shows the rows of the list in place of the current ones. */
    public void setRows(RowList<R> rows) {
        // Only the list is replaced; the inherited store keeps its old rows, which getRows still
        // returns.
        rowList = rows;
        fireTableDataChanged();
    }

    @Override
    public void setRows(RowStore<R> rows) {
        super.setRows(rows);
        // Points both the inherited store and the list at the new rows; like the inherited method,
        // it fires nothing.
        rowList = rows;
    }

    @Override
    public void addRow(R row) {
        RowList<R> list = getRowList();
        list.add(row);
        // Example: a list grown to 5 rows fires an insert of 4..4.
        fireTableRowsInserted(list.size() - 1, list.size() - 1);
    }

    @Override
    public void removeRow(R row) {
        // indexOf searches the same list, so the removed and fired index agree; an absent row
        // changes nothing.
        int index = indexOf(row);
        if (index >= 0) {
            getRowList().remove(index);
            fireTableRowsDeleted(index, index);
        }
    }

    @Override
    public void clearRows() {
        reset();
    }

    /** Drops every row. */
    public void reset() {
        getRowList().clear();
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return getRowList().size();
    }

    @Override
    public R getRowObject(int row, int column) {
        RowList<R> list = getRowList();
        return row >= 0 && row < list.size() ? list.get(row) : null;
    }

    @Override
    public R getRow(int row) {
        return getRowObject(row, 0);
    }

    @Override
    public int indexOf(R row) {
        return getRowList().indexOf(row);
    }

    @Override
    public int rowIndexOf(R row) {
        return indexOf(row);
    }

    /** Adds the row where its list puts it (in order, for a sorted list); returns its index. */
    public int insertRow(R row, int column) {
        RowList<R> list = getRowList();
        // addRow puts the row where the list decides, so the index is looked up afterwards rather
        // than taken as the last.
        list.addRow(row);
        int index = list.indexOf(row);
        fireTableRowsInserted(index, index);
        return index;
    }

    public IColumn getColumnAt(int column, int row) {
        return getColumn(column);
    }

    public R getRowAt(int row, int column) {
        return getRowObject(row, column);
    }

    /** Styles a cell's component for its row before it is painted: by default as renderRow does. */
    public void decorateCell(JTable table, Component component, int row, int column, boolean selected, boolean focused) {
        // The same index is passed as both view and model row.
        renderRow(table, component, row, row, selected, focused);
    }

    /** Whether the row is painted shaded; none is by default. */
    public boolean isShadedRow(int row) {
        return false;
    }
}
