/*
 * A TableView that adds nothing but its constructors, with or without a row store.
 */
package jtable.basic;

/**
 * A table view over a plain list of rows.
 */
public class BasicTableModel<R> extends TableView<R> {
    private static final long serialVersionUID = 1L;

    public BasicTableModel(ColumnList columns) {
        super(columns);
    }

    public BasicTableModel(ColumnList columns, RowStore<R> rows) {
        super(columns, rows);
    }
}
