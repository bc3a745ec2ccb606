/*
 * Copies the label and tick paints onto the axis only for theme keys that are actually set, and
 * leaves the axis paints alone otherwise. A null theme or a null settings object skips its part.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.ChartTheme;
import com.ib.chart.charting.DisplaySettings;

/**
 * Gives a time axis the look of its chart: label and tick paints from the chart's theme.
 */
final class AxisStyleBinder {
    private AxisStyleBinder() {
    }

    static void bind(TradingDayAxis axis, DisplaySettings settings, ChartTheme theme) {
        if (theme != null && theme.hasPaint("axis.label")) {
            axis.setTickLabelPaint(theme.getPaint("axis.label"));
        }
        if (theme != null && theme.hasPaint("axis.tick")) {
            axis.setTickMarkPaint(theme.getPaint("axis.tick"));
        }
        // Non-null settings turn tick marks on; none of their flags are read here, and this code
        // never turns marks off.
        if (settings != null) {
            axis.setTickMarksVisible(true);
        }
    }
}
