/*
 * Gives the program's data tables their own model type; the column list goes unchanged to the
 * basic row table model.
 */
package jtable.jtsrow;

import jtable.basic.ColumnList;

/**
 * The model of a table of the program's data rows: a row table model over a column list.
 */
public class RowTableModel<R> extends jtable.basic.RowTableModel<R> {
    private static final long serialVersionUID = 1L;

    public RowTableModel(ColumnList columns) {
        super(columns);
    }
}
