/*
 * A column implements this to give its own header renderer.
 */
package jtable.basic;

/**
 * A column that draws its own header.
 */
public interface HeaderColumn {
    javax.swing.table.TableCellRenderer getHeaderRenderer();
}
