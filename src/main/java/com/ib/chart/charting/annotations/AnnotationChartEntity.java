/*
 * Wraps a JFreeChart XYAnnotationEntity so that annotation hit areas also carry the
 * ChartEntityMarker tag.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.gui.ChartEntityMarker;

import java.awt.Shape;

import org.jfree.chart.entity.XYAnnotationEntity;

/**
 * Annotation entity tagged with {@link ChartEntityMarker}.
 */
public class AnnotationChartEntity extends XYAnnotationEntity implements ChartEntityMarker {
    /**
     * Package-private, so only this package creates these entities; every argument goes unchanged
     * to the superclass.
     */
    AnnotationChartEntity(final Shape area, final int rendererIndex, final String toolTipText, final String urlText) {
        super(area, rendererIndex, toolTipText, urlText);
    }
}
