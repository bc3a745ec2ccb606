/*
 * A single-constant enum; DEFAULT keeps the column's own order.
 */
package jclient.record;

/** How a sorting column orders its rows; DEFAULT is the column's own order. */
public enum SortMode {
    DEFAULT
}
