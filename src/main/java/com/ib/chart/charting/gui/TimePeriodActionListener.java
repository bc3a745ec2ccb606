/*
 * Handles the period chooser's action. In custom mode it opens the custom-period dialog and stops
 * there; otherwise it applies the chosen period unless that period is NONE.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimePeriodData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimePeriodActionListener implements ActionListener{
	final TimePeriodSelector selector;

	TimePeriodActionListener(TimePeriodSelector selector){
		this.selector = selector;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(selector.isCustom()){
			selector.showCustomDialog(true);
			return;
		}
		TimePeriodData data = (TimePeriodData) TimePeriodSelector.getPeriodChooser(selector).getSelectedPeriod();
        	// A NONE selection is ignored, and nothing is called for it.
        	if(data != TimePeriodData.NONE) 
        		TimePeriodSelector.selectPeriod(selector, data);			
	}
	
}
