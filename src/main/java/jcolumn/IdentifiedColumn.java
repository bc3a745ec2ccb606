/*
 * Lets callers read a column's id without knowing its class.
 */
package jcolumn;

/** A column that knows its column id. */
public interface IdentifiedColumn {
    int getColumnId();
}
