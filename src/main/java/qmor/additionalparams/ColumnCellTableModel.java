/*
 * Backs the additional parameters table: setColumns turns each OrderColumn into a ColumnCell bound
 * to the row context, and the Swing table reads and edits those cells, with edits passed to a
 * CellValueSetter.
 */
package qmor.additionalparams;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jcolumn.Column;
import jcolumn.OrderColumn;

/**
 * A two-column table of the order columns of one row: the column's name and its value, one row a
 * column.
 */
class ColumnCellTableModel extends AbstractTableModel {
    private final RowContext context;
    private final List<ColumnCell> cells = new ArrayList<ColumnCell>();

    ColumnCellTableModel(RowContext context) {
        this.context = context;
    }

    /** Shows the order columns of the collection, in its order. */
    void setColumns(Collection<? extends Column> columns) {
        cells.clear();
        // Null clears the table; columns that are not OrderColumns are skipped.
        if (columns != null) {
            for (Column column : columns) {
                if (column instanceof OrderColumn) {
                    cells.add(new ColumnCell(column.getName(), (OrderColumn) column, context));
                }
            }
        }
        // Fired after every rebuild, so the table rereads its rows and cells.
        fireTableDataChanged();
    }

    ColumnCell getCellAt(int row) {
        return cells.get(row);
    }

    @Override
    public int getRowCount() {
        return cells.size();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int row, int column) {
        ColumnCell cell = cells.get(row);
        // Column 0 shows the cell's tooltip text, and column 1 its value.
        return column == 0 ? cell.getTooltip() : cell.getValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // Only the value column of an enabled cell can be edited.
        return column == 1 && cells.get(row).isEnabled();
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // The setter gets this model, the row's column, the new value and the cell's position.
        new CellValueSetter(this, cells.get(row).getColumn(), value, row, column).run();
    }

    static RowContext getContextOf(ColumnCellTableModel model) {
        return model.context;
    }
}
