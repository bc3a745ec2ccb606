/*
 * Groups DividendPointerAnnotation children under one pointer and stacks their labels beside it.
 * The rotation and anchor setters pass each value on to every child, and calculateBounds merges
 * this annotation's bounds with each child's bounds. draw paints only this annotation's pointer.
 * It measures each child's text height in that child's own font, then walks the children in
 * insertion order, drawing each label and registering its entity at the next stacked position.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.plot.CandlePlot;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.text.TextUtilities;
import org.jfree.ui.TextAnchor;

public class CompositeAnnotation extends DividendPointerAnnotation implements AnnotationMarker {
    /**
     * Children in drawing order; null until the first addAnnotation or children() call, either of
     * which creates it.
     */
    private List<DividendPointerAnnotation> annotations;

    public CompositeAnnotation(final CandlePlot candlePlot,
            final String text, final String tooltip, final double x,
            final boolean showLabel, final Paint color) {
        super(candlePlot, text, tooltip, x, showLabel, color);
    }

    public void addAnnotation(final DividendPointerAnnotation annotation) {
        if (annotations == null) {
            annotations = new ArrayList<>();
        }
        annotations.add(annotation);
    }

    /**
     * Creates an empty list on first use so the setters and calculateBounds can loop without a
     * null check.
     */
    private List<DividendPointerAnnotation> children() {
        if (annotations == null) {
            annotations = new ArrayList<>();
        }
        return annotations;
    }

    @Override
    public void setRotationAngle(final double angle) {
        super.setRotationAngle(angle);
        for (final DividendPointerAnnotation annotation : children()) {
            annotation.setRotationAngle(angle);
        }
    }

    @Override
    public void setRotationAnchor(final TextAnchor anchor) {
        super.setRotationAnchor(anchor);
        for (final DividendPointerAnnotation annotation : children()) {
            annotation.setRotationAnchor(anchor);
        }
    }

    @Override
    public void setTextAnchor(final TextAnchor anchor) {
        super.setTextAnchor(anchor);
        for (final DividendPointerAnnotation annotation : children()) {
            annotation.setTextAnchor(anchor);
        }
    }

    @Override
    public Rectangle2D calculateBounds(final XAxisArrowAnnotation.AnnotationElement element,
            final Graphics2D g2d, final XYPlot plot, final Rectangle2D dataArea,
            final ValueAxis domainAxis, final ValueAxis rangeAxis, final int rendererIndex,
            final PlotRenderingInfo info) {
        // With no children the result is exactly the superclass bounds; a null own bound is
        // replaced by the first child's area and then unioned with the rest.
        Rectangle2D textArea = super.calculateBounds(element, g2d, plot, dataArea,
                domainAxis, rangeAxis, rendererIndex, info);
        for (final DividendPointerAnnotation annotation : children()) {
            final Rectangle2D annotationArea = annotation.calculateBounds(
                    element, g2d, plot, dataArea, domainAxis, rangeAxis, rendererIndex, info);
            if (textArea == null) {
                textArea = annotationArea;
            } else {
                textArea = textArea.createUnion(annotationArea);
            }
        }
        return textArea;
    }

    @Override
    public void draw(final Graphics2D g2d, final XYPlot plot, final Rectangle2D dataArea,
            final ValueAxis domainAxis, final ValueAxis rangeAxis, final int rendererIndex,
            final PlotRenderingInfo info) {
        final Point2D anchor = calculatePosition(plot, dataArea, domainAxis, rangeAxis, new Point2D.Double());
        super.drawPointer(g2d, anchor);
        double ax = anchor.getX();
        double ay = anchor.getY();
        // Moves from the anchor along the pointer angle by base radius plus label offset, then up
        // by the label gap, which is tripled when inverted.
        ax += Math.cos(getAngle()) * (getBaseRadius() + getLabelOffset());
        ay += Math.sin(getAngle()) * (getBaseRadius() + getLabelOffset());
        double labelGap = isInverted() ? 3.1 * getLabelGap() : getLabelGap();
        ay = ay - labelGap;

        // do layout
        final double[] lineSize = new double[children().size()];
        double totalHeight = measureLines(g2d, lineSize);
        double angle = getRotationAngle();
        // Steps back by the whole stack height, scaled by rotation, so the labels fill the space
        // that ends at the computed point: with rotation 0, ay 100 and heights 12 and 14, ay
        // becomes 74 and the labels land at 86 and 100.
        ay = ay - Math.cos(angle) * totalHeight;
        ax = ax - Math.sin(angle) * (totalHeight / 2.0);

        int index = 0;
        for (final DividendPointerAnnotation annotation : annotations) {
            // Children are re-synced with this annotation's rotation just before drawing, so
            // values set directly on a child are overwritten here.
            annotation.setRotationAngle(getRotationAngle());
            annotation.setRotationAnchor(getRotationAnchor());
            // Each line moves down by its own height and sideways by half its height before and
            // after drawing, keeping rotated lines spaced by their heights.
            ax = ax + Math.sin(angle) * (lineSize[index] / 2.0);
            ay = ay + Math.cos(angle) * lineSize[index];
            annotation.drawLabel(g2d, ax, ay);
            annotation.addLabelEntity(g2d, rendererIndex, info, ax, ay, 0.0);
            ax = ax + Math.sin(angle) * (lineSize[index] / 2.0);
            index++;
        }
    }

    /**
     * Fills lineSize in the same order draw iterates and returns the sum; the array must be at
     * least as long as the child list.
     */
    private double measureLines(final Graphics2D g2d, final double[] lineSize) {
        double totalHeight = 0.0;
        int index = 0;
        for (final DividendPointerAnnotation annotation : annotations) {
            final FontMetrics fontMetrics = g2d.getFontMetrics(annotation.getFont());
            final Rectangle2D bounds = TextUtilities.getTextBounds(
                    annotation.getText(),  g2d, fontMetrics);
            lineSize[index] = bounds.getHeight();
            totalHeight += lineSize[index];
            index++;
        }
        return totalHeight;
    }
}
