/*
 * A table model implements this to style each cell's renderer, by view row and column.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/** A table model that fills in the renderer component of each of its cells. */
public interface CellRenderingModel {
    void renderCell(JTable table, Component component, int row, int column, boolean selected, boolean focused);
}
