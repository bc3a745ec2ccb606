package com.ib.chart.charting.plot;

import org.jfree.chart.plot.XYPlot;

/**
 * The plot of a chart pane: the bars (candles) of the main series over the time axis, with the
 * series, indicators and annotations drawn over them. So far it is the JFreeChart plot itself; the
 * members its callers reach (its chart, overlay and legend state, tooltips) join it as the chart's
 * parts are written.
 */
public class CandlePlot extends XYPlot {
}
