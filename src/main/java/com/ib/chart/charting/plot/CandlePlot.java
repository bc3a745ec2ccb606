package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartContext;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.plot.XYPlot;

/**
 * The plot of a chart pane: the bars (candles) of the main series over the time axis, with the
 * series, indicators and annotations drawn over them. It knows its chart, its title, the data
 * area it was last drawn in and the controls drawn on it.
 */
public class CandlePlot extends XYPlot {

    private String contextId;

    private boolean dailyLineup;

    private ChartContext chart;

    private String title;

    private boolean overlay;

    private boolean simplified;

    private boolean selectable = true;

    private String tooltipText;

    private Rectangle2D plotArea;

    private boolean dynamicMode;

    private final String id = Integer.toHexString(System.identityHashCode(this));

    private final List<PlotControl> controls = new ArrayList<PlotControl>();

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

    /** The chart the plot belongs to. */
    public ChartContext getChart() {
        return chart;
    }

    public ChartContext getChartContext() {
        return chart;
    }

    public void setChart(ChartContext chart) {
        this.chart = chart;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Whether the plot is drawn over another one (an overlay pane). */
    public boolean isOverlay() {
        return overlay;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    /** Whether the plot shows only its bars (no legend groups). */
    public boolean isSimplified() {
        return simplified;
    }

    public void setSimplified(boolean simplified) {
        this.simplified = simplified;
    }

    /** Whether a click on the plot's bars selects a time. */
    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public String getTooltipText() {
        return tooltipText;
    }

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }

    /** The plot's id among the plots of its chart. */
    public String getId() {
        return id;
    }

    /** Whether the plot follows live data (its items move as bars come in). */
    public boolean isDynamicMode() {
        return dynamicMode;
    }

    public void setDynamicMode(boolean dynamicMode) {
        this.dynamicMode = dynamicMode;
    }

    /** The data area the plot was last drawn in; null before it is drawn. */
    public Rectangle2D getPlotArea() {
        return plotArea;
    }

    public void setPlotArea(Rectangle2D plotArea) {
        this.plotArea = plotArea;
    }

    /** The x of the plot's data area on screen (where it was last drawn); 0 before it is drawn. */
    public int x() {
        return plotArea == null ? 0 : (int) plotArea.getX();
    }

    /** The y of the plot's data area on screen (where it was last drawn); 0 before it is drawn. */
    public int y() {
        return plotArea == null ? 0 : (int) plotArea.getY();
    }

    private com.ib.chart.charting.tooltip.DividendTooltipWindow dividendTooltip;

    /** The plot's one dividend tooltip, made on first use for the plot's chart. */
    public synchronized com.ib.chart.charting.tooltip.DividendTooltipWindow getDividendTooltip() {
        if (dividendTooltip == null) {
            dividendTooltip = new com.ib.chart.charting.tooltip.DividendTooltipWindow(chart);
        }
        return dividendTooltip;
    }

    public void addControl(PlotControl control) {
        controls.add(control);
    }

    /** The control drawn at the point, null when there is none. */
    public PlotControl getControlAt(int x, int y) {
        for (PlotControl control : controls) {
            if (control.contains(x, y)) {
                return control;
            }
        }
        return null;
    }
}
