/*
 * Per-cell hooks a sparse table calls: SparseTable passes each prepared renderer or editor
 * component through prepareRenderer or prepareEditor with the view row and column, the model's row
 * item and its Column, and uses whatever component comes back.
 */
package veldaren.table.sparse;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import jclient.RowItem;

import jcolumn.Column;

import jtable.basic.TableView;

/**
 * Renders the cells of a sparse table, where each cell is sized on its own.
 */
public interface SparseCellRenderer {

    /** Size the cell would like, given the renderer's preferred size. */
    CellSize getIdealSize(RowItem row, Column column, Dimension preferred);

    /** Lets the renderer change the command a cell sends; returns the command to send. */
    String interceptCommand(Column column, TableView view, String actionCommand);

    /**
     * Space to keep around the content of the given row's cell in the given column.
     */
    Insets getCellInsets(RowItem row, Column column);

    /** Prepares the component painting the cell; returns the component to paint. */
    Component prepareRenderer(int row, int column, RowItem item, Column col, Component component);

    /** Prepares the component editing the cell; returns the component to edit with. */
    Component prepareEditor(int row, int column, RowItem item, Column col, Component component);
}
