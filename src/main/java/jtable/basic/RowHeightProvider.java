/*
 * Lets a column report the row height it needs for a table.
 */
package jtable.basic;

import javax.swing.JTable;

/** A column that needs rows of a certain height. */
public interface RowHeightProvider {
    int getRowHeight(JTable table);
}
