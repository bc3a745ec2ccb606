/*
 * Forwards every action of the session-time switch to MultipleChartsDialog.applyRth for the dialog
 * given at construction, so all rows are updated together.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The session-time switch of the multiple charts dialog changed: every row follows it.
 */
class TimeZoneListener implements ActionListener {
    final MultipleChartsDialog dialog;

    TimeZoneListener(MultipleChartsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MultipleChartsDialog.applyRth(dialog);
    }
}
