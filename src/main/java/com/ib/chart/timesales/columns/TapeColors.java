/*
 * A per-column colour holder filled in by TapeColumn's setters. apply only ever sets the
 * background and foreground. It skips selected cells so that the table's selection colours remain,
 * and it skips any colour that is still null.
 */
package com.ib.chart.timesales.columns;

import java.awt.Color;
import java.awt.Component;

/**
 * The colours a tape gives its columns (null: the table's own); a cell that is not selected is
 * drawn in the background and foreground colours.
 */
final class TapeColors {
    Color background;
    Color foreground;
    Color grid;
    Color border;
    Color highlight;

    void apply(Component component, boolean selected) {
        if (selected) {
            return;
        }
        if (background != null) {
            component.setBackground(background);
        }
        if (foreground != null) {
            component.setForeground(foreground);
        }
    }
}
