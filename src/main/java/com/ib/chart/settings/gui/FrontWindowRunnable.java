package com.ib.chart.settings.gui;

/**
 * Utility runnable instance that brings the dialog window to the front.
 */
class FrontWindowRunnable implements Runnable {

    final SettingsPanel panel;

    FrontWindowRunnable(SettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Brings the window of the panel's dialog to the front, not the panel itself.
        SettingsPanel.getDialog(panel).getWindow().toFront();
    }
}
