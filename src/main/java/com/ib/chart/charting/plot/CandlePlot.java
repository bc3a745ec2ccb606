package com.ib.chart.charting.plot;

import org.jfree.chart.plot.XYPlot;

/**
 * The plot of a chart pane: the bars (candles) of the main series over the time axis, with the
 * series, indicators and annotations drawn over them.
 */
public class CandlePlot extends XYPlot {
}
