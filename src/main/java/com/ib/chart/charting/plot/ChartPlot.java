/*
 * An interface for the editing calls that drawing tools make on a chart. They get data areas, add
 * or remove annotations with or without notification, and bracket each edit with startEditing and
 * stopEditing. They move markers and commit them, and reach a deque of commands.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartCommand;

import java.awt.geom.Rectangle2D;
import java.util.Deque;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;

/**
 * The plots of one chart as the drawing tools edit them: annotations and markers are taken out
 * while they are moved and put back when the move ends; each finished move goes on the undo
 * stack.
 */
public interface ChartPlot {

    CandlePlot getMainPlot();

    /** The screen area the plot's data is drawn in. */
    Rectangle2D getDataArea(CandlePlot plot);

    /**
     * notify selects whether listeners are told about the change.
     */
    void addAnnotation(TwsChartAnnotation annotation, boolean notify);

    void removeAnnotation(TwsChartAnnotation annotation, boolean notify);

    /** The item (annotation or marker) is being edited: it is drawn as such until stopEditing. */
    void startEditing(Object item);

    void stopEditing(Object item);

    void moveAxisMarker(TwsAxisMarker marker, double x, double y, CandlePlot plot);

    /** Moves the marker to the data point under the screen point. */
    void updateMarker(int x, int y, Rectangle2D area, CandlePlot plot, TwsChartMarker marker);

    /** A marker placed with a tool is kept on the chart. */
    void commitMarker(TwsChartMarker marker);

    /**
     * Holds ChartCommand objects in a Deque.
     */
    Deque<ChartCommand> getUndoManager();

    void repaint();
}
