/*
 * Abstract order column that passes its id and title id straight to OrderColumn.
 */
package jcolumn;

/**
 * An order column drawn as a button in each cell, which acts on the row's order when pressed.
 */
public abstract class ButtonOrderColumn extends OrderColumn {

    protected ButtonOrderColumn(int id, int titleId) {
        super(id, titleId);
    }
}
