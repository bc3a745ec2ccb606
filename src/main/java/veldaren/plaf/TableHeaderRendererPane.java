package veldaren.plaf;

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
}
