package com.ib.chart.settings.gui;

import com.ib.chart.charting.ChartModel;

import jutils.ChangeListener;

/**
 * Passes the current period of the panel's model back to the panel.
 */
class ChartSettingsListener implements ChangeListener<ChartModel> {
    final SettingsPanel panel;

    ChartSettingsListener(SettingsPanel owner) {
        panel = owner;
    }

    @Override
    public void onChange(ChartModel source) {
        // Ignores the event's source and reads the period from the panel's own model.
        panel.onPeriodChanged(SettingsPanel.getModel(panel).getPeriod());
    }
}
