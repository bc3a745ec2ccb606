/*
 * Paints the frames of header cells for the header UI it holds. That UI creates the pane with
 * itself, and paintCellFrame hands each painted cell back to its paintCell together with the index
 * of the table's last column.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.CellRendererPane;

/**
 * Renderer pane of a table header that knows the header UI it paints for.
 */
public class TableHeaderRendererPane extends CellRendererPane {
    private final JtsLFTableHeaderUI headerUI;

    public TableHeaderRendererPane(JtsLFTableHeaderUI headerUI) {
        this.headerUI = headerUI;
    }

    public JtsLFTableHeaderUI getHeaderUI() {
        return headerUI;
    }

    /**
     * Draws the frame of one header cell after the cell is painted: the header UI's line on the
     * cell's right edge (see JtsLFTableHeaderUI.paintCell). A subclass can move or leave out the
     * frame, e.g. so that two columns show as one.
     */
    protected void paintCellFrame(Component renderer, Graphics g, int x, int y, int width, int height) {
        // Read from the header's column model on every call, so added or removed columns are
        // followed; with no columns this is -1.
        int lastColumn = headerUI.getTableHeader().getColumnModel().getColumnCount() - 1;
        headerUI.paintCell(renderer, g, x, x + width, y, lastColumn);
    }
}
