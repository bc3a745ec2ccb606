/*
 * Two choices for where a layout change is stored.
 */
package jtable.layout;

/** Where a layout change is saved: for the one table, or for every table of the layout. */
public enum LayoutScope {
    TABLE,
    GLOBAL
}
