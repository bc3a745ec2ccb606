/*
 * The ways a column selector presents its columns; DEFAULT is the only one.
 */
package jcolumn;

/** How a column selector offers its columns. */
public enum SelectorMode {
    DEFAULT
}
