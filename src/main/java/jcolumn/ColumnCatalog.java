/*
 * Two fixed catalogs, one per table kind, each building its Columns once from its set's layout and
 * keeping it for later calls.
 */
package jcolumn;

/**
 * The catalogs of columns a fixed kind of table can show, looked up by column id: each holds the
 * columns of its column set's layout, and any other registered column by id.
 */
public enum ColumnCatalog {
    ORDERS(ColumnSets.ORDERS),
    POSITIONS(ColumnSets.POSITIONS);

    private final ColumnSets set;
    private Columns columns;

    ColumnCatalog(ColumnSets set) {
        this.set = set;
    }

    /** The catalog's columns (made from the set's layout on first use). */
    public synchronized Columns columns() {
        // Because the method is synchronized, concurrent first calls build the layout only once,
        // and every later call returns the same instance.
        if (columns == null) {
            columns = set.createLayout().getColumns();
        }
        return columns;
    }
}
