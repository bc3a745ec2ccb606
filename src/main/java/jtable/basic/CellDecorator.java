/*
 * A hook that changes a cell's renderer component after the row has drawn its value. NONE is the
 * no-op.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/** Dresses the renderer of a cell after its row drew the value (colours, marks) for its column. */
public interface CellDecorator {

    /** Leaves the renderer as the row drew it. */
    CellDecorator NONE = (table, row, renderer, column) -> { };

    /**
     * Gets the row and its column so the decoration can depend on both.
     */
    void decorate(JTable table, Object row, Component renderer, IColumn<?, ?> column);
}
