/*
 * Wraps the window's colour manager. The background comes straight from it, and the legend colour
 * is worked out from the background's brightness.
 */
package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

/**
 * The colours a chart is drawn in, read from the chart window's colour settings.
 */
public class ChartColorScheme {
    private final ChartColorMgr colors;

    public ChartColorScheme(ChartColorMgr colors) {
        this.colors = colors;
    }

    public Color getBackgroundColor() {
        return getColor(colors.getChartBackgroundColor());
    }

    /** The legend's text: black on a light background, white on a dark one. */
    public AdjustableChartColor getLegendColor() {
        Color background = getBackgroundColor();
        // Brightness is a weighted sum with weights 299, 587 and 114 over 1000. A background of
        // (0, 0, 255) gives 29, which is under 128, so the legend is white. No background counts
        // as 255, giving black.
        int brightness = background == null ? 255
                : (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000;
        AdjustableChartColor legend = new AdjustableChartColor();
        legend.setColor(brightness < 128 ? Color.WHITE : Color.BLACK);
        return legend;
    }

    /** The colour a setting stands for now; null for none. */
    public Color getColor(AdjustableChartColor color) {
        return color == null ? null : color.getColor();
    }
}
