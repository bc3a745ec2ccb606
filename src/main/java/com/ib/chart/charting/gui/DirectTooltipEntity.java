/*
 * A JFreeChart entity built from just a shape and tooltip text, adding nothing beyond its distinct
 * type.
 */
package com.ib.chart.charting.gui;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

/**
 * A chart item whose tooltip shows at once, without the tooltip delay.
 */
public class DirectTooltipEntity extends ChartEntity {
    public DirectTooltipEntity(Shape area, String toolTipText) {
        super(area, toolTipText);
    }
}
