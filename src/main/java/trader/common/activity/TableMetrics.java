/*
 * The size queries and row selection an activity panel uses to lay out its table, with NONE for
 * when there is no table.
 */
package trader.common.activity;

/**
 * The sizes of an activity table that the panel around it lays itself out by, and its row
 * selection.
 */
public interface TableMetrics {

    /** The metrics of no table: no rows, no columns, no height. */
    TableMetrics NONE = new NullTableMetrics();

    int getRowHeight();

    int getColumnCount();

    int getRowCount();

    /** The height the table needs to show at most the given number of rows. */
    int calculateTableHeight(int maxRows);

    void setRowSelection(int row);
}
