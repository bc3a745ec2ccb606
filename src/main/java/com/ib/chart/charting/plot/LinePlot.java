/*
 * Stacks CandlePlot panes under one shared time axis through CombinedDomainXYPlot. It also keeps
 * the rendering info of its last draw so that a screen point can be mapped to a pane.
 */
package com.ib.chart.charting.plot;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotRenderingInfo;

/**
 * The panes of a chart stacked over one time axis: the main (candle) plot and the plots of its
 * indicators and volume, each a CandlePlot.
 */
public class LinePlot extends CombinedDomainXYPlot {
    private boolean dailyLineup;

    public LinePlot(ValueAxis timeAxis) {
        super(timeAxis);
    }

    public boolean isDailyLineup() {
        return dailyLineup;
    }

    public void setDailyLineup(boolean dailyLineup) {
        this.dailyLineup = dailyLineup;
    }

    public CandlePlot getSubplot(int index) {
        List<?> plots = getSubplots();
        // An index outside the subplot list gives null rather than an exception.
        return index >= 0 && index < plots.size() ? (CandlePlot) plots.get(index) : null;
    }

    /** The index of the pane drawn at the point in the last drawing, -1 when there is none. */
    public int getSubplotIndex(Point2D point) {
        // Before the first draw, or after a draw without rendering info, there is nothing to test
        // and the answer is -1.
        PlotRenderingInfo info = lastInfo;
        if (info == null) {
            return -1;
        }
        // Each subplot's data area is tested in the order the info holds them, and the first one
        // containing the point wins. Points in the gaps between panes give -1.
        for (int i = 0; i < info.getSubplotCount(); i++) {
            Rectangle2D area = info.getSubplotInfo(i).getDataArea();
            if (area.contains(point)) {
                return i;
            }
        }
        return -1;
    }

    private PlotRenderingInfo lastInfo;

    @Override
    public void draw(java.awt.Graphics2D g2, Rectangle2D area, Point2D anchor,
            org.jfree.chart.plot.PlotState parentState, PlotRenderingInfo info) {
        // Stored before drawing, so the info always belongs to the latest draw, even one whose
        // info was null.
        lastInfo = info;
        super.draw(g2, area, anchor, parentState, info);
    }
}
