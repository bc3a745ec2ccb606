/*
 * Per-row rendering hooks: a renderer checks each has* flag and calls the matching apply method
 * only when the flag is true, so a row returning false keeps the table's default look for that
 * aspect.
 */
package veldaren.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A table row that may draw its cells its own way: its own background, foreground, font or
 * border. The renderer asks each has* method and, where the row says yes, lets it apply its own.
 */
public interface CustomRow {

    /**
     * True when applyBackground should be used instead of the table's own background.
     */
    boolean hasCustomBackground();

    /** Gives the cell component of the row at the index its background. */
    void applyBackground(Component component, int rowIndex);

    boolean hasCustomForeground();

    /** Gives the cell component of the row at the index its colours in the colour scheme. */
    void applyColors(Component component, int rowIndex, WintabColorSchemaStyle style);

    /** Gives the cell component, inside the container, the row's font based on the table's. */
    void applyFont(Component component, Container container, Font font);

    boolean hasCustomBorder();

    boolean hasCustomFont();
}
