package com.ib.chart.charting.plot;

import org.jfree.chart.plot.XYPlot;

/**
 * The plot of a chart pane: the bars (candles) of the main series over the time axis, with the
 * series, indicators and annotations drawn over them. So far it is the JFreeChart plot itself; the
 * members its callers reach (its chart, overlay and legend state, tooltips) join it as the chart's
 * parts are written.
 */
public class CandlePlot extends XYPlot {

    private String contextId;

    private boolean dailyLineup;

    /** The id of the chart context the plot belongs to (annotations carry the same id). */
    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    /** Whether the plot's bars are lined up by trading day. */
    public boolean isDailyLineup() {
        return dailyLineup;
    }

    public void setDailyLineup(boolean dailyLineup) {
        this.dailyLineup = dailyLineup;
    }
}
