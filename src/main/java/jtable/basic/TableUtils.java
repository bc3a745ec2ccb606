/*
 * Holds one refresh helper.
 */
package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/** Helpers for redrawing tables. */
public final class TableUtils {
    private TableUtils() {
    }

    /** Redraws the table; with structure, its model reports a new set of columns first. */
    public static void refresh(JTable table, boolean structure) {
        // Other model types get no structure event; for an AbstractTableModel the event makes a
        // JTable that builds its columns from the model rebuild them.
        if (structure && table.getModel() instanceof AbstractTableModel) {
            ((AbstractTableModel) table.getModel()).fireTableStructureChanged();
        }
        table.revalidate();
        table.repaint();
    }
}
