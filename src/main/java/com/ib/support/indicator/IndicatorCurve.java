/*
 * Immutable pair of an output series and the way it is drawn; both are kept as given, with no null
 * check, and only read back through the getters.
 */
package com.ib.support.indicator;

/**
 * One curve an indicator draws on a chart: the series of its values and how it is drawn.
 */
public final class IndicatorCurve {

    private final OutputSeries series;
    private final PlotType plotType;

    public IndicatorCurve(OutputSeries series, PlotType plotType) {
        this.series = series;
        this.plotType = plotType;
    }

    public OutputSeries getSeries() {
        return series;
    }

    public PlotType getPlotType() {
        return plotType;
    }
}
