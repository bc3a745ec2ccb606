/*
 * Column-level hooks: sort, move and resize flags, plus calls that colour and set the font of each
 * cell's drawing component, given the row index and the window's colour scheme.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A table column that styles its own cells: colours from the window's colour scheme, its font, and
 * whether the user may sort, move or resize it.
 */
public interface StyledCell {

    boolean isSortable();

    boolean isMovable();

    boolean isResizable();

    /** Colours the component drawing the cell of the given row. */
    void applyStyle(Component target, int rowIndex, WintabColorSchemaStyle style);

    /** Sets the font of the component drawing a cell of the given table. */
    void applyFont(Component target, Container table, Font font);
}
