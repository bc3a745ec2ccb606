package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * SettingsOpenMouseListener is a MouseListener to trigger the opening of the chart
 * settings dialog; it disposes the current chart dialog and shows a SettingsDialog
 */
class SettingsOpenMouseListener extends MouseAdapter {

    // the chart dialog
    final ChartDialog dialog;
    // the click filter
    final ClickFilter source;

    /**
     * Constructs a SettingsOpenMouseListener linked to the specified chart dialog and
     * filter
     *
     * @param cd the chart dialog
     * @param clickFilter the filter
     */
    SettingsOpenMouseListener(final ChartDialog cd, ClickFilter clickFilter) {
        dialog = cd;
        source = clickFilter;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        boolean cond;

        if (!DebugFlags.enabled) {
            // Only presses accepted by the click filter open the settings.
            cond = ClickFilter.accepts(source, e);

            if (!cond) {
                return;
            }
        }

        // The chart dialog is closed before the settings dialog opens. The settings dialog is
        // built for the same chart frame and that chart's graph settings.
        dialog.dispose();
        SettingsDialog sd = new SettingsDialog(ChartDialog.getChartFrame(dialog), ChartDialog.getChartFrame(dialog).getChartPanel().getChartSettings().getGraphSettings());
        sd.setVisible(true);
    }
}
