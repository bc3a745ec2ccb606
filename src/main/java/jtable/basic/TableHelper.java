/*
 * Holds one helper that freezes or releases every column's width.
 */
package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/** Helpers for the columns of tables. */
public final class TableHelper {
    /** Width below which a resizable column cannot be made (Swing's own default). */
    private static final int MIN_WIDTH = 15;

    private TableHelper() {
    }

    /**
     * With fixed, every column keeps its current width (minimum and maximum set to it); without,
     * the columns may be resized again.
     */
    public static void setFixedWidths(JTable table, boolean fixed) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            if (fixed) {
                // Example: a column 80 wide gets minimum, maximum and preferred width 80, so
                // neither the user nor auto-resizing can change it.
                int width = column.getWidth();
                column.setMinWidth(width);
                column.setMaxWidth(width);
                column.setPreferredWidth(width);
            } else {
                // The preferred width is left as is, so a column keeps its frozen width until
                // resized.
                column.setMinWidth(MIN_WIDTH);
                column.setMaxWidth(Integer.MAX_VALUE);
            }
        }
    }
}
