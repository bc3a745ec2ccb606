/*
 * A RowItem that keeps the SparseTableModel it was made for, so cleanup can remove it from that
 * model.
 */
package veldaren.table.sparse;

import jclient.RowItem;

import jtable.row.TableRow;

/**
 * A row of a sparse table, knowing the model it belongs to.
 */
public class SparseTableRow extends RowItem {
    private final SparseTableModel model;

    public SparseTableRow(SparseTableModel model, SparseTable table) {
        // The TableRow gets the model's current row count, e.g. 3 for a model with three rows, the
        // index an appended row takes.
        super(new TableRow(table, model.getRowCount()));
        this.model = model;
    }

    /** A row made before its table: the source is given the table later. */
    public SparseTableRow(SparseTableModel model, SparseRowSource source) {
        this(model, source.getTable());
    }

    public SparseTableModel getTableModel() {
        return model;
    }

    /** Takes the row out of its model. */
    public void cleanup() {
        // Does nothing when the row is not in the model, so calling it twice is harmless.
        if (model.indexOf(this) >= 0) {
            model.removeRow(this);
        }
    }
}
