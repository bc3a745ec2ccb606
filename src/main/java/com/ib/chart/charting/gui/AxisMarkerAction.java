/*
 * Removes one axis marker from a chart window's panel when the action is triggered. The window and
 * marker are fixed when the action is built, so each marker gets its own action instance.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsAxisMarker;
import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

class AxisMarkerAction extends Action2 {
    final TwsAxisMarker marker;
    final ChartWindow2 owner;

    AxisMarkerAction(ChartWindow2 owner, ActionGroup actionGroup, ButtonConfig buttonConfig, TwsAxisMarker marker) {
        super(actionGroup, buttonConfig);
        this.owner = owner;
        this.marker = marker;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        ChartWindow2.getChartPanel(this.owner).getMarkers().deleteMarker(marker);
    }
}
