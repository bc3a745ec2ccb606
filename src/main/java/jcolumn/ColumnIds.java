/*
 * Constant id arrays that Column constructors take as their group, NONE being the one the
 * two-argument constructor passes. Column.isInGroup tells whether a column's id is in one of them,
 * and an empty array such as CROSS matches no column.
 */
package jcolumn;

/**
 * Column ids of the column feature groups. A column names its group in its constructor; a table
 * asks whether any column of a group is shown (for instance to subscribe the group's data once).
 */
public interface ColumnIds {
    /**
     * Columns keep these arrays by reference, so their elements must be left unchanged, since
     * every column sharing a group sees any change.
     */
    int[] NONE = {};

    /** Auction price, volume, imbalance, imbalance percent and the regulatory imbalance columns. */
    int[] AUCTION = {377, 378, 379, 458, 966, 967};

    /** Analyst rating and price target columns. */
    int[] ANALYST_RATINGS = {956, 957, 958, 959, 960};

    /** Dividend columns: per share, yield, dividends, next dividend and its date. */
    int[] DIVIDEND_COLUMNS = {404, 407, 478, 482, 483};

    /** Designated market maker depth guideline, sequence and violation columns. */
    int[] DMM_COLUMNS = {150, 151, 152};

    /** Customer/dealer side, customer size and exchange of the CTT monitor. */
    int[] CTT_MONITOR = {120, 121, 122, 135};

    /** C-Screen details, bid, ask, sizes and timestamp. */
    int[] CSCREEN = {66, 67, 68, 69, 70, 71};

    /** Order-entry columns of the cross order attributes. */
    int[] CROSS = {};

    /** The imbalance-only order attribute column. */
    int[] IMBALANCE_ONLY = {};

    /** Editable input columns of the spread builder. */
    int[] INPUT = {};

    /** Trading columns that need the order-entry feature on the rows. */
    int[] TRADING = {};
}
