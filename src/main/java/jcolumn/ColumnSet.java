/*
 * Two Columns lists for a table; findColumn searches the ticker columns first, so when both lists
 * hold an id the ticker column wins.
 */
package jcolumn;

/**
 * The columns a table's rows can show, in two lists: the columns of the ticker (market data of the
 * row's contract) and the columns of the row's own data (its order, trade...).
 */
public interface ColumnSet {

    Columns getTickerColumns();

    Columns getDataColumns();

    /** The column of the id among the ticker columns, else among the data columns; null when none. */
    default Column findColumn(int id) {
        // A null list is skipped instead of searched, and null comes back when neither list has
        // the id.
        Column column = getTickerColumns() == null ? null : getTickerColumns().findById(id);
        if (column == null && getDataColumns() != null) {
            column = getDataColumns().findById(id);
        }
        return column;
    }
}
