/*
 * Opens the editor for one axis marker of a chart window's panel and passes the stored frame to
 * the marker editing call. The frame, marker and window are fixed when the action is built.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import belvalio.chart.TwsAxisMarker;
import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

class FrameMarkerAction extends Action2 {
    final JFrame frame;
    final TwsAxisMarker marker;
    final ChartWindow2 owner;

    FrameMarkerAction(ChartWindow2 owner, ActionGroup actionGroup, ButtonConfig buttonConfig, JFrame frame, TwsAxisMarker marker) {
        super(actionGroup, buttonConfig);
        this.owner = owner;
        this.frame = frame;
        this.marker = marker;
    }

    @Override
    public void performAction(ActionEvent actionEvent) {
        // The panel is looked up when the action is triggered, not when it is built.
        ChartWindow2.getChartPanel(this.owner).getMarkers().editMarker(frame, marker);
    }
}
