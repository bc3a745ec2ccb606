package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.ChartSettingsItem;
import com.ib.chart.settings.gui.LineColorDialog;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.ButtonConfig;

/**
 * Action used to initialize and launch the settings dialog.
 *
 */
class OpenSettingsAction extends Action2 {

    final ChartSettingsItem settings;
	final ChartWindow2 chartWindow;

    OpenSettingsAction(ChartWindow2 chartWindow, String title, ButtonConfig config, ChartSettingsItem settings) {
        super(title, config);
        this.chartWindow = chartWindow;
        this.settings = settings;
    }

    @Override
    public void performAction(ActionEvent event) {
        // A new dialog is built on every invocation from the chart's colour settings and this
        // item's current and default values, so it always reflects the current state.
        LineColorDialog dlg = new LineColorDialog((javax.swing.JFrame) ChartWindow2.getController(chartWindow).getChartFrame().getWindow(), ChartWindow2.getController(chartWindow).getColorMgr(), settings.getCurrent(), settings.getDefault());
        dlg.setVisible(true);
    }

}
