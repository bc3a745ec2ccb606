/*
 * Two groups only: the ticker columns and the order columns of a layout.
 */
package jtable.layout;

/** Which column group of a layout a column belongs to. */
public enum IColumnType {
    TICKER_COLUMNS,
    ORDER_COLUMNS
}
