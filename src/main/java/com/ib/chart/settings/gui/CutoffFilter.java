/*
 * Defines an action applied to one color row.
 */
package com.ib.chart.settings.gui;

/**
 * Something done to a color row, such as filling it with one color.
 */
interface CutoffFilter {
    void apply(ColorRow row);
}
