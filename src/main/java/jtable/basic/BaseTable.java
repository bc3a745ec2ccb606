/*
 * A JTable subclass with no behaviour of its own.
 */
package jtable.basic;

import javax.swing.JTable;

/**
 * A plain table that a view with its own look (its own TableUI) builds on.
 */
public class BaseTable extends JTable {
    private static final long serialVersionUID = 1L;

    public BaseTable() {
    }
}
