/*
 * Chooses between the two column sets a table can use.
 */
package jtable.layout;

/** The standard or the extended set of columns of a table. */
public enum LayoutStyle {
    STANDARD,
    EXTENDED
}
