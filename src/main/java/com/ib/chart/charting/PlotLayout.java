package com.ib.chart.charting;

import com.ib.chart.charting.plot.CandlePlot;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The panes of a chart from top to bottom, with the data areas they were last drawn in.
 */
public class PlotLayout {
    private final List<CandlePlot> panes = new ArrayList<CandlePlot>();
    private final List<Rectangle2D> areas = new ArrayList<Rectangle2D>();
    private boolean plotControls;

    /** Sets the panes and their data areas as they were drawn. */
    public void setPanes(List<CandlePlot> plots, List<Rectangle2D> dataAreas) {
        panes.clear();
        panes.addAll(plots);
        areas.clear();
        areas.addAll(dataAreas);
    }

    /** The data area of the pane at the y, null when none is there. */
    public Rectangle2D getDataAreaAt(double y) {
        for (Rectangle2D area : areas) {
            if (y >= area.getMinY() && y <= area.getMaxY()) {
                return area;
            }
        }
        return null;
    }

    public boolean hasPlotControls() {
        return plotControls;
    }

    public void setPlotControls(boolean plotControls) {
        this.plotControls = plotControls;
    }

    public CandlePlot getTopPanel() {
        return panes.isEmpty() ? null : panes.get(0);
    }
}
