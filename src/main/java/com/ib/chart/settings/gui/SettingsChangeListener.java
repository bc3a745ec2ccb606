/*
 * Re-packs the multiple charts dialog whenever a settings section is expanded or collapsed.
 */
package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A settings section of the multiple charts dialog was expanded or collapsed: the dialog takes
 * its new size.
 */
class SettingsChangeListener implements ChangeListener {
    final MultipleChartsDialog dialog;

    SettingsChangeListener(MultipleChartsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // pack sizes the dialog to the preferred size of its current content.
        dialog.pack();
    }
}
