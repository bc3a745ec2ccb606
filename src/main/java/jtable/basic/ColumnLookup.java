/*
 * Maps a table's model column index to its column object.
 */
package jtable.basic;

import javax.swing.JTable;

/** Finds the column shown at a model index of a table. */
public interface ColumnLookup {
    @SuppressWarnings("rawtypes")
    IColumn getColumn(JTable table, int index);
}
