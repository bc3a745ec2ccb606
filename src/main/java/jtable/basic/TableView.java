/*
 * Serves JTable's model calls by resolving the column with getColumn and the row object with
 * getRowObject, then passing the call to the IColumn; a missing column or row yields null, false
 * or no action. Rows live in a RowStore and columns in a ColumnList given at construction. addRow,
 * insertRow, removeRow and clearRows fire the matching table events; setRows and destroy fire
 * none. The table field is set from inside the package and is not serialised.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Table model over a list of row objects of type R, whose cells are read through the columns of a
 * ColumnList: column c of row r shows columns.getColumnAt(c).getValue(this, row).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TableView<R> extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    /** Switch read by the column list scans; zero for the normal checks. */
    public static int state;

    private final ColumnList columns;
    private RowStore<R> rows;
    private transient GridTable<R> table;

    public TableView(ColumnList columns) {
        this.columns = columns;
        // createRows runs inside this constructor, before a subclass's own fields are set, so an
        // override must not depend on them.
        this.rows = createRows();
    }

    public TableView(ColumnList columns, RowStore<R> rows) {
        this.columns = columns;
        this.rows = rows;
    }

    /** Creates the row store used by the one-argument constructor. */
    protected RowStore<R> createRows() {
        return new RowStore<R>();
    }

    public RowStore<R> getRows() {
        return rows;
    }

    public ColumnList getColumns() {
        return columns;
    }

    public IColumn getColumn(int column) {
        return columns.getColumnAt(column);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        IColumn c = getColumn(column);
        // Without a column, AbstractTableModel's default names apply: column 0 gives A, 1 gives B.
        return c == null ? super.getColumnName(column) : c.getHeaderText();
    }

    /** The row object shown at the given cell; by default the whole row maps to one object. */
    public R getRowObject(int row, int column) {
        return rows.getRow(row);
    }

    /** The row object of a row, as its first cell shows it. */
    public R getRowObject(int row) {
        return getRowObject(row, 0);
    }

    public R getRow(int row) {
        // Reads the store directly, unlike getRowObject, which subclasses may override.
        return rows.getRow(row);
    }

    public int indexOf(R row) {
        // Matches by equals, first hit wins; -1 when absent.
        return rows.indexOf(row);
    }

    public int rowIndexOf(R row) {
        return rows.indexOf(row);
    }

    /** The table showing this view, null while none does. */
    public GridTable<R> getTable() {
        return table;
    }

    void setTable(GridTable<R> table) {
        this.table = table;
    }

    public void addRow(R row) {
        rows.add(row);
        int index = rows.size() - 1;
        // Example: a store of 3 rows puts the new one at index 3 and fires 3..3.
        fireTableRowsInserted(index, index);
    }

    /** Puts the row at the index (at the end when the index is past it). */
    public void insertRow(int index, R row) {
        // Clamps: index -2 gives 0; index 10 with 4 rows gives 4.
        int at = Math.max(0, Math.min(index, rows.size()));
        rows.add(at, row);
        fireTableRowsInserted(at, at);
    }

    public void removeRow(R row) {
        int index = rows.indexOf(row);
        if (index >= 0) {
            rows.remove(index);
            fireTableRowsDeleted(index, index);
        }
    }

    public void clearRows() {
        rows.clear();
        // Fires even when the store was already empty.
        fireTableDataChanged();
    }

    /** Shows the given rows in place of the current ones; the caller fires the change. */
    public void setRows(RowStore<R> rows) {
        this.rows = rows;
    }

    @Override
    public Object getValueAt(int row, int column) {
        IColumn c = getColumn(column);
        R r = getRowObject(row, column);
        return (c == null || r == null) ? null : c.getValue(this, r);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        IColumn c = getColumn(column);
        R r = getRowObject(row, column);
        // Editing is allowed only when both resolve and the column agrees for that row.
        return c != null && r != null && c.isEditable(this, r);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        IColumn c = getColumn(column);
        R r = getRowObject(row, column);
        if (c != null && r != null) {
            // If the column throws, as NonEditableColumn does, the cell update is never fired.
            c.setValue(this, r, value);
            fireTableCellUpdated(row, column);
        }
    }

    /** The column's renderer; an editable column chooses it for the row (getRenderer(view, row)). */
    public TableCellRenderer getCellRenderer(int row, int column) {
        IColumn c = getColumn(column);
        R r = getRowObject(row, column);
        if (c instanceof EditableColumn && r != null) {
            return ((EditableColumn) c).getRenderer(this, r);
        }
        // An EditableColumn with no row object falls back to the row-less getRenderer.
        return c == null ? null : c.getRenderer(this);
    }

    /**
     * Styles the renderer component of a cell for its row, before it is painted: the column
     * customizes it. Views that style cells of their own override this.
     */
    public void prepareCell(JTable table, Component component, R row, IColumn column, int rowIndex, int columnIndex,
            boolean selected, boolean focused) {
        // column must not be null; it is used without a check.
        column.customizeRenderer(this, row, component, selected, focused);
    }

    public String getToolTipText(int row, int column, MouseEvent event) {
        IColumn c = getColumn(column);
        R r = getRowObject(row, column);
        return (c == null || r == null) ? null : c.getToolTip(this, r, event);
    }

    /** Drops the rows; subclasses release their subscriptions and then call this. */
    public void destroy() {
        // Clears the store without firing an event.
        rows.clear();
    }
}
