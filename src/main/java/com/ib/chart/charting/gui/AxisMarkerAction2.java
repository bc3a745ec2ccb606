/*
 * An action bound to one axis marker: when it is performed, it opens the chart's marker editor on
 * that marker, with the stored frame as parent.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import belvalio.chart.TwsAxisMarker;

import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

class AxisMarkerAction2 extends Action2{
	final TwsAxisMarker marker;
	final JFrame frame;
	final ChartWindow2 window;

	AxisMarkerAction2(ChartWindow2 window, ActionGroup group, ButtonConfig config, TwsAxisMarker marker, JFrame frame){
		super(group, config);
		this.window = window;
		this.marker = marker;
		this.frame = frame;
	}

	@Override
	public void performAction(ActionEvent e){
		// The chart is fetched through the window at each call instead of being kept in a field.
		ChartWindow2.getChart(window).getMarkerEditor().editMarker(marker, frame);		
	}
}
