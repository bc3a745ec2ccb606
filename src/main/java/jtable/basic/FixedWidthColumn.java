package jtable.basic;

import javax.swing.JTable;

/** A column whose width is fixed for a table: preferred, minimum and maximum are the same. */
public interface FixedWidthColumn {
    int getFixedWidth(JTable table);
}
