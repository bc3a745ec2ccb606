/*
 * Looks up a view column index by numeric id, scanning the JTable's TableColumnModel on every
 * call. Nothing is cached, so column moves and removals are always seen.
 */
package jtable.row;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import jcolumn.IdentifierColumn;

/** The columns of the table a row sits in, found by column id. */
public class RowColumns {
    private final JTable table;

    public RowColumns(JTable table) {
        this.table = table;
    }

    /** The view index of the column with this id, or -1 when the table does not show it. */
    public int indexOf(int id) {
        // Scans in view order and returns the first match; with ids 7, 3 and 9 shown, indexOf(3)
        // is 1 and indexOf(4) is -1.
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            // guess: the table's columns carry their layout column as identifier
            Object c = model.getColumn(i).getIdentifier();
            // Identifiers that are not an IdentifierColumn are skipped rather than cast.
            if (c instanceof IdentifierColumn && ((IdentifierColumn) c).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
