/*
 * A JFreeChart entity covering the given shape whose selection calls are all passed to another
 * handler. Hit-testing uses this entity's area, while the selection state lives in the delegate.
 */
package com.ib.chart.charting.tooltip;

import java.awt.Shape;

import org.jfree.chart.entity.ChartEntity;

/**
 * Chart entity that forwards all {@link TooltipHandler} calls to another handler.
 */
public class DelegatingChartEntity extends ChartEntity implements TooltipHandler {

    /**
     * Receives every TooltipHandler call, so several entities can share one state.
     */
    private final TooltipHandler delegate;

    public DelegatingChartEntity(Shape area, TooltipHandler delegate) {
        super(area);
        this.delegate = delegate;
    }

    @Override
    public void select(int bar, int item) {
        this.delegate.select(bar, item);
    }

    @Override
    public void clear() {
        this.delegate.clear();
    }

    @Override
    public boolean isSelected() {
        return this.delegate.isSelected();
    }

    @Override
    public int getIndex() {
        return this.delegate.getIndex();
    }

}
