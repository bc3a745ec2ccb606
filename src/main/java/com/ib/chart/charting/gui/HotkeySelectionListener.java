/*
 * Acts only when the toggle is switched on: it starts an edit on the chart pane of the menu's
 * frame, using the menu's current tool. Switching it off does nothing.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.gui.ChartPane;

import feature.selector.menu.ToggleListener;

import javax.swing.JFrame;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionGroup;

/**
 * When checked, hands the frame's hotkey selection to the chart's edit manager.
 */
class HotkeySelectionListener implements ToggleListener{
	final JFrame frame;
	final ChartToolsMenu menu;

	HotkeySelectionListener(ChartToolsMenu menu, JFrame frame) {
		super();
		this.menu = menu;
		this.frame = frame;
	}

	@Override
	public void toggled(boolean checked){
		if(checked){
			ChartPane chart = ChartToolsMenu.getChartFrame(menu).getChartPane();
			SelectionGroup hotKey = HotkeyAction.getSelection((Object) frame);
			// The edit is limited to the chart panel's screen data area and uses the snap mode
			// from the edit manager's own settings.
			chart.getEditManager().startEdit(ChartToolsMenu.getTool(menu), chart.getChartPanel().getScreenDataArea(), chart.getEditManager().getSettings().getSnapMode(), hotKey);
		}	
	}	
}
