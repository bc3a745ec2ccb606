/*
 * Holds stroke constants shared by the chart's plots; the private constructor keeps the class from
 * being instantiated.
 */
package com.ib.chart.charting.plot;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Strokes the chart's plots draw with.
 */
public final class PlotStyles {
    /** The outline of the axis labels. */
    public static final Stroke LABEL_STROKE = new BasicStroke(1.0f);

    private PlotStyles() {
    }
}
