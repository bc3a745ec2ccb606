/*
 * Extends XYPlot with flags and links a chart pane needs: its chart context, title, last data
 * area, legend, dividend tooltip and clickable controls. draw lets XYPlot draw first. It then
 * draws arrow annotations from the chart settings, plus any items being edited, clipped to the
 * data area, and draws the legend last so it lies on top. Most properties are plain fields with no
 * notification. Only setLegend fires a plot change event. The data area must be stored with
 * setPlotArea for x(), y() and getPlotArea to be meaningful.
 */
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

    /**
     * True by default, unlike the other flags.
     */
    private boolean selectable = true;

    private String tooltipText;

    private Rectangle2D plotArea;

    private boolean dynamicMode;

    /**
     * Made once from System.identityHashCode as hex text and never changed during the plot's life.
     */
    private final String id = Integer.toHexString(System.identityHashCode(this));

    /**
     * Hit-tested in the order they were added.
     */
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
        // The double is cut off by the cast, so an area at x = 12.7 gives 12.
        return plotArea == null ? 0 : (int) plotArea.getX();
    }

    /** The y of the plot's data area on screen (where it was last drawn); 0 before it is drawn. */
    public int y() {
        return plotArea == null ? 0 : (int) plotArea.getY();
    }

    private com.ib.chart.charting.tooltip.DividendTooltipWindow dividendTooltip;

    /** The plot's one dividend tooltip, made on first use for the plot's chart. */
    public synchronized com.ib.chart.charting.tooltip.DividendTooltipWindow getDividendTooltip() {
        // Synchronized, so concurrent first calls build one window. It keeps the chart set at that
        // moment; a later setChart does not reach it.
        if (dividendTooltip == null) {
            dividendTooltip = new com.ib.chart.charting.tooltip.DividendTooltipWindow(chart);
        }
        return dividendTooltip;
    }

    private com.ib.chart.charting.legend.ChartLegend legend;

    /** The legend drawn at the top left of the plot's data area; null when the plot shows none. */
    public com.ib.chart.charting.legend.ChartLegend getLegend() {
        return legend;
    }

    /** Shows the legend on the plot in place of the one it had (which is disposed). */
    public void setLegend(com.ib.chart.charting.legend.ChartLegend legend) {
        // Setting the same legend again does not dispose it. A null argument removes the legend
        // after disposing the old one.
        if (this.legend != null && this.legend != legend) {
            this.legend.dispose();
        }
        this.legend = legend;
        // JFreeChart sends a plot change event to listeners, which normally leads to a redraw.
        fireChangeEvent();
    }

    private final List<Object> editedItems = new ArrayList<Object>();

    /** The drawings being moved by a mouse tool: out of the chart's annotations, drawn all the same. */
    public List<Object> getEditedItems() {
        // The live list: tools add and remove items here, and draw reads it each time.
        return editedItems;
    }

    /** Draws the plot, then the chart's arrows and its legend over the data area it was drawn in. */
    @Override
    public void draw(java.awt.Graphics2D g2, Rectangle2D area, java.awt.geom.Point2D anchor,
            org.jfree.chart.plot.PlotState parentState, org.jfree.chart.plot.PlotRenderingInfo info) {
        super.draw(g2, area, anchor, parentState, info);
        // Arrows need the data area from the rendering info, so nothing is drawn without info, a
        // chart or its settings.
        if (info != null && chart != null && chart.getChartSettings() != null) {
            // A copy, so adding the edited items leaves the chart's annotation list unchanged.
            List<Object> arrows = new ArrayList<Object>(chart.getChartSettings().getCurrentAnnotations());
            arrows.addAll(editedItems);
            for (Object arrow : arrows) {
                if (arrow instanceof belvalio.chart.TwsChartAnnotation) {
                    drawArrow(g2, info.getDataArea(), (belvalio.chart.TwsChartAnnotation) arrow);
                }
            }
        }
        // Drawn after the arrows, so the legend covers any arrow under it.
        if (legend != null && info != null) {
            legend.draw(g2, info.getDataArea(), info);
        }
    }

    /** A line from the arrow's first point to its end, with a head at the end (and at the start for both ends). */
    private void drawArrow(java.awt.Graphics2D g2, Rectangle2D dataArea, belvalio.chart.TwsChartAnnotation arrow) {
        // Data coordinates become screen coordinates through the plot's axes and their edges,
        // inside the current data area.
        double x1 = getDomainAxis().valueToJava2D(arrow.getX1(), dataArea, getDomainAxisEdge());
        double y1 = getRangeAxis().valueToJava2D(arrow.getY1(), dataArea, getRangeAxisEdge());
        double x2 = getDomainAxis().valueToJava2D(arrow.getX2(), dataArea, getDomainAxisEdge());
        double y2 = getRangeAxis().valueToJava2D(arrow.getY2(), dataArea, getRangeAxisEdge());
        boolean solid = chart.getChartSettings().getArrowType() == belvalio.chart.TwsChartAnnotation.ArrowType.SOLID;
        java.awt.Shape clip = g2.getClip();
        // Clipping keeps arrows that reach past the data area from spilling onto the axes. The old
        // clip is restored at the end.
        g2.clip(dataArea);
        g2.setPaint(java.awt.Color.BLUE);
        g2.setStroke(new java.awt.BasicStroke(1.5f));
        g2.draw(new java.awt.geom.Line2D.Double(x1, y1, x2, y2));
        drawHead(g2, x1, y1, x2, y2, solid);
        // The second head is drawn by swapping the ends, so it points at the first point.
        if (arrow.getArrowEnd() == belvalio.chart.TwsChartAnnotation.ArrowEnd.BOTH) {
            drawHead(g2, x2, y2, x1, y1, solid);
        }
        g2.setClip(clip);
    }

    private static void drawHead(java.awt.Graphics2D g2, double fromX, double fromY, double x, double y, boolean solid) {
        // A zero-length line has no direction, so no head is drawn.
        if (fromX == x && fromY == y) {
            return;
        }
        // The angle points from the start to the tip; the head's sides run back from the tip along
        // it.
        double angle = Math.atan2(y - fromY, x - fromX);
        java.awt.geom.Path2D.Double head = new java.awt.geom.Path2D.Double();
        // Each side is 10 pixels long at pi/7 from the line. Example: for a line pointing right
        // (angle 0), the sides end near (x - 9.0, y + 4.3) and (x - 9.0, y - 4.3).
        head.moveTo(x - 10 * Math.cos(angle - Math.PI / 7), y - 10 * Math.sin(angle - Math.PI / 7));
        head.lineTo(x, y);
        head.lineTo(x - 10 * Math.cos(angle + Math.PI / 7), y - 10 * Math.sin(angle + Math.PI / 7));
        // A solid head is closed and filled into a triangle; otherwise an open V is stroked.
        if (solid) {
            head.closePath();
            g2.fill(head);
        } else {
            g2.draw(head);
        }
    }

    public void addControl(PlotControl control) {
        controls.add(control);
    }

    /** The control drawn at the point, null when there is none. */
    public PlotControl getControlAt(int x, int y) {
        // The first control in add order that holds the point wins.
        for (PlotControl control : controls) {
            if (control.contains(x, y)) {
                return control;
            }
        }
        return null;
    }
}
