package jcolumn;

/**
 * The columns a table's rows can show, in two lists: the columns of the ticker (market data of the
 * row's contract) and the columns of the row's own data (its order, trade...).
 */
public interface ColumnSet {

    Columns getTickerColumns();

    Columns getDataColumns();
}
