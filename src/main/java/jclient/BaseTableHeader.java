/*
 * A JTableHeader built on the table's column model and then tied to that table through setTable.
 */
package jclient;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * The header of a table, made for it: it shows the table's columns. Subclasses give it their own
 * look in updateUI().
 */
public class BaseTableHeader extends JTableHeader {

    public BaseTableHeader(JTable table) {
        super(table.getColumnModel());
        setTable(table);
    }
}
