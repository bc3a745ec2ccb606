/*
 * Declares only getColumn, which returns a raw IColumn.
 */
package jtable.basic;

/** A table that can give the column shown at a view index. */
public interface RuntimeFlags2 {
    @SuppressWarnings("rawtypes")
    IColumn getColumn(int column);
}
