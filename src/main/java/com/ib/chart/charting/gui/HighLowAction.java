/*
 * Performs one high/low data item's action by looking up the chart window's controller and asking
 * it to show that item.
 */
package com.ib.chart.charting.gui;

import solleza.data.HighLowDataItem;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.ButtonConfig;

/**
 * Action used to show a high/low data item in the chart.
 *
 */
class HighLowAction extends Action2 {
    final HighLowDataItem item;
    final ChartWindow2 chartWindow;

    HighLowAction(ChartWindow2 chartWindow, String title, ButtonConfig config, HighLowDataItem item) {
        super(title, config);
        this.chartWindow = chartWindow;
        this.item = item;
    }

    @Override
    public void performAction(ActionEvent event) {
        // The controller is fetched from the window on every call rather than stored by the
        // action.
        ChartWindow2.getController(chartWindow).showHighLow(item);
    }

}
