/*
 * Builds the additional parameters table model from a context and columns, and sends mouse events
 * to the cell of the given row.
 */
package qmor.additionalparams;

import java.awt.event.MouseEvent;
import java.util.Collection;

import jcolumn.Column;

/**
 * The model of the additional parameters table; mouse clicks on a cell go to that cell.
 */
class OrderTableModel extends ColumnCellTableModel {
    OrderTableModel(OrderTableContext context, Collection<? extends Column> columns) {
        super(context);
        setColumns(columns);
    }

    void handleMouse(int row, int column, MouseEvent event) {
        // Rows at or past the row count are ignored, so a press below the last row reaches no
        // cell.
        if (row < getRowCount()) {
            getCellAt(row).dispatchMouse(event);
        }
    }
}
