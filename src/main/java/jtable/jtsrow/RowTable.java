/*
 * Gives the program's data rows their own table type, built on the basic row table with its model
 * passed straight through.
 */
package jtable.jtsrow;

import jtable.basic.RowTableModel;

/**
 * The table of the program's data rows.
 */
public class RowTable<R> extends jtable.basic.RowTable<R> {
    private static final long serialVersionUID = 1L;

    public RowTable(RowTableModel<R> model) {
        super(model);
    }
}
