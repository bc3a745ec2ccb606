/*
 * Gives each data row a long key, read through getKey.
 */
package jtable.jtsrow;

/** A data row known by a numeric key (such as its contract or order id). */
public interface JtsRowItem extends JtsRow {
    long getKey();
}
