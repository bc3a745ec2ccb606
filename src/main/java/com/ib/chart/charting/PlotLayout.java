/*
 * Keeps two parallel lists, the panes and their last drawn data areas, which setPanes replaces
 * together, plus a plot-controls flag. Lookups scan these lists in order: by y coordinate for an
 * area, by id for a pane, and over every value axis for the largest upper bound.
 */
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
        // Both lists are copied in, so later changes to the caller's lists do not show here.
        panes.clear();
        panes.addAll(plots);
        areas.clear();
        areas.addAll(dataAreas);
    }

    /** The panes, top to bottom. */
    public List<CandlePlot> getPanes() {
        // The internal list itself is returned, so a caller that modifies it changes the layout
        // until the next setPanes.
        return panes;
    }

    /** The data area of the pane at the y, null when none is there. */
    public Rectangle2D getDataAreaAt(double y) {
        // Bounds are inclusive and the first match wins, so a y on the shared edge of two touching
        // areas returns the earlier area in list order.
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

    /** The pane of that id (the key of its legend), or null. */
    public CandlePlot getCandlePlot(String key) {
        for (CandlePlot pane : panes) {
            // A null key never matches, and the first pane with that id wins.
            if (key != null && key.equals(pane.getId())) {
                return pane;
            }
        }
        return null;
    }

    /** The highest value the panes' value axes reach; 0 with no panes. */
    public double getMaxValue() {
        // Starting at 0 means negative upper bounds never win: axes topping out at -5 and -2 still
        // give 0. Panes without a range axis are skipped.
        double max = 0;
        for (CandlePlot pane : panes) {
            if (pane.getRangeAxis() != null) {
                max = Math.max(max, pane.getRangeAxis().getUpperBound());
            }
        }
        return max;
    }

    public CandlePlot getTopPanel() {
        return panes.isEmpty() ? null : panes.get(0);
    }
}
