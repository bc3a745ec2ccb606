/*
 * List of color rows that also acts as one color target. It passes screen and print colors,
 * resets, updates and revalidation on to every row in list order.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.util.ArrayList;

/**
 * The color rows of a color list panel; colors and resets given to the list reach every row.
 */
class ColorRowList extends ArrayList<ColorRow> implements cybezo.settings.ColorTarget {

    @Override
    public void setScreenColor(Color c) {
        for (ColorRow row : this) {
            // A color given to the list replaces the held color of every row; the chart colors
            // change only when updateRows runs.
            row.setScreenColor(c);
        }
    }

    @Override
    public void setPrintColor(Color c) {
        for (ColorRow row : this) {
            row.setPrintColor(c);
        }
    }

    void resetRows() {
        for (ColorRow row : this) {
            row.reset();
        }
    }

    /**
     * Writes every row's colors without telling Com, unlike ColorRow.commit.
     */
    void updateRows() {
        for (ColorRow row : this) {
            row.update();
        }
    }

    void layoutRows() {
        for (ColorRow row : this) {
            row.revalidate();
        }
    }
}
