/*
 * Single-method callback given the table to repaint.
 */
package jtable.basic;

import javax.swing.JTable;

/** Repaints a table after a setting that changes its look. */
public interface TableRepaintListener {
    void repaint(JTable table);
}
