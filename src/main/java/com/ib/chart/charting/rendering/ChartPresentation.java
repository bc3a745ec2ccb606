/*
 * Wraps the chart's source so the windows a chart opens can reach it; the source is fixed at
 * construction.
 */
package com.ib.chart.charting.rendering;

import belvalio.chart.ChartSource;

/**
 * What a chart hands to the windows it opens (a time and sales tape) as their presentation: the
 * chart's source.
 */
public class ChartPresentation {
    private final ChartSource source;

    public ChartPresentation(ChartSource source) {
        this.source = source;
    }

    public ChartSource getSource() {
        return source;
    }
}
