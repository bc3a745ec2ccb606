/*
 * Forwards a stored click to the panel's marker click handler. The original mouse event, the
 * bounds and the chart marker are captured when the action is created, so triggering it later
 * replays that click against the same marker.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsChartMarker;
import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

class MarkerAction extends Action2 {
    final CutoffFilter chartPanel;
    /**
     * This is the click that was captured, and the action event passed to performAction is not
     * used in its place.
     */
    final MouseEvent clickEvent;
    final Rectangle2D bounds;
    final TwsChartMarker marker;
    final ChartWindow2 owner;

    MarkerAction(ChartWindow2 owner, ActionGroup actionGroup, ButtonConfig buttonConfig, CutoffFilter chartPanel, MouseEvent clickEvent, Rectangle2D bounds, TwsChartMarker marker) {
        super(actionGroup, buttonConfig);
        this.owner = owner;
        this.chartPanel = chartPanel;
        this.clickEvent = clickEvent;
        this.bounds = bounds;
        this.marker = marker;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        chartPanel.handleMarkerClick(clickEvent, bounds, marker);
    }
}
