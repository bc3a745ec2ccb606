/*
 * A table header built over the table's column model and tied back to that table.
 */
package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * The header of a table, over the table's column model.
 */
public class BasicTableHeader extends JTableHeader {
    private static final long serialVersionUID = 1L;

    public BasicTableHeader(JTable table) {
        super(table.getColumnModel());
        // The constructor given only the column model leaves the header without a table, so the
        // table is set here.
        setTable(table);
    }
}
