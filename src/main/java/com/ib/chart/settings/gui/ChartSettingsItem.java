/*
 * A named chart color. getCurrent and getDefault fall back to the color and the name, so an
 * implementation needs to supply only getColor and getName.
 */
package com.ib.chart.settings.gui;

import cybezo.settings.AdjustableChartColor;

/**
 * A color of a chart's settings, with the name it is shown under.
 */
public interface ChartSettingsItem {
    AdjustableChartColor getColor();

    String getName();

    /** The color the settings hold now (the item's color). */
    default AdjustableChartColor getCurrent() {
        return getColor();
    }

    /** The name the color's dialog is titled with. */
    default String getDefault() {
        return getName();
    }
}
