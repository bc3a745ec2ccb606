/*
 * Forwards every action event to the panel's static fireAction, ignoring the event's details.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener{
	final ChartControlPanel panel;

	ActionForwarder(ChartControlPanel panel){
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		ChartControlPanel.fireAction(panel);
	}
	
}
