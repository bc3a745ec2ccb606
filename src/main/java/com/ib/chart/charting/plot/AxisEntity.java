/*
 * An entity whose shape and tooltip text are passed unchanged to ChartEntity.
 */
package com.ib.chart.charting.plot;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

/**
 * The area of an axis of a chart.
 */
public class AxisEntity extends ChartEntity {
    public AxisEntity(Shape area, String toolTipText) {
        super(area, toolTipText);
    }
}
