/*
 * Indicators menu entry that, whenever its preferred size is set, checks again whether its owner's
 * chart is ready and is enabled only if it is.
 */
package com.ib.chart.action;

import com.ib.chart.charting.ChartContext;

import java.awt.Dimension;

import trader.action.ActionContainer;
import trader.action.ActionMenuItem;

class IndicatorMenuItem extends ActionMenuItem {

    final IndicatorGroup owner;

    IndicatorMenuItem(IndicatorGroup owner, String label, ActionContainer tracer) {
        super(label, tracer);
        this.owner = owner;
    }

    @Override
    public void setPreferredSize(Dimension size) {
        super.setPreferredSize(size);
        setEnabled(ChartContext.isChartReady(IndicatorGroup.chartOf(owner)));
    }
}
