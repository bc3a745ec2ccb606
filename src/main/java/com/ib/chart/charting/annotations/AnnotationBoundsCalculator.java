/*
 * Contract for reporting the screen rectangle that one element of an annotation would occupy,
 * given the same arguments a JFreeChart draw call receives.
 */
package com.ib.chart.charting.annotations;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

public interface AnnotationBoundsCalculator {
    Rectangle2D calculateBounds(XAxisArrowAnnotation.AnnotationElement element, Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info);
}
