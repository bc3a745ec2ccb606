/*
 * An entity built from a shape alone; ChartEntity gets no tooltip text.
 */
package com.ib.chart.charting.plot;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

/**
 * The area of one pane of a chart (its background, not an item drawn on it).
 */
public class PaneEntity extends ChartEntity {
    public PaneEntity(Shape area) {
        super(area);
    }
}
