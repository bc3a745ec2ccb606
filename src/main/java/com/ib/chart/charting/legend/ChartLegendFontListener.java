package com.ib.chart.charting.legend;

import java.awt.Font;

import jclient.SettingsListener;

/** Simple function object */
class ChartLegendFontListener implements SettingsListener {
    final ChartLegend legend;

    ChartLegendFontListener(ChartLegend legend) {
        this.legend = legend;
    }

    /**
     * Called when the chart font changes; drops the cached legend image.
     * @param f the font that should be applied
     */
    @Override
    public void applyFont(Font f) {
        // The font itself is unused; clearing the cache makes the next draw re-render the legend.
        ChartLegend.resetLegend(legend);
    }

}
