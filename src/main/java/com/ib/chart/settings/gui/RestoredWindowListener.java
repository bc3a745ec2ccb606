/*
 * Makes a chart window's frame visible again when that window is restored. Settings passed to
 * applySettings are ignored.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.ChartWindowListener;

import belvalio.chart.ChartWindowSetting;

class RestoredWindowListener implements ChartWindowListener {
    final ChartWindowList owner;
    final ChartWindow window;

    RestoredWindowListener(ChartWindowList owner, ChartWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onRestored() {
        window.getFrame().setVisible(true);
    }

    @Override
    public void applySettings(ChartWindowSetting settings) {
    }
}
