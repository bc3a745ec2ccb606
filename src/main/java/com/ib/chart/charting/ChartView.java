/*
 * Declares what chart code needs from the component that shows a chart. That is a surface, a
 * locator from mouse events to panes, view settings, mouse state, and two ways to redraw: update
 * lays the chart out again and draws it, while repaintChart only draws.
 */
package com.ib.chart.charting;

import com.ib.chart.charting.plot.CandlePlot;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * How a chart is shown: the component its plots are drawn on, the plot under a mouse point,
 * and the state of the mouse over it.
 */
public interface ChartView {

    /** Finds the plot (pane) of the chart under a mouse point. */
    interface PlotLocator {
        CandlePlot getPlotAt(MouseEvent e);
    }

    /** The component the chart is drawn on. */
    interface Surface {
        JComponent getComponent();
    }

    PlotLocator getPlotLocator();

    Surface getPlot();

    ViewSettings getSettings();

    boolean isDragging();

    boolean isMouseInside();

    /** Lays the chart out again and draws it. */
    void update();

    /** Draws the chart again as it is. */
    void repaintChart();

    /** Brings the view up to date: lays the chart out again and draws it. */
    default void refresh() {
        // The default runs a full update; an implementation that can refresh more cheaply may
        // override it.
        update();
    }
}
