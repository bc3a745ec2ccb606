/*
 * Action listener for the multiple charts dialog's apply-to-all button; pressing the button calls
 * MultipleChartsDialog.copyFirstRow on the dialog it was built with.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Apply to all contracts": the first row's choices go to every other row.
 */
class ApplyAllListener implements ActionListener {
    final MultipleChartsDialog dialog;

    ApplyAllListener(MultipleChartsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MultipleChartsDialog.copyFirstRow(dialog);
    }
}
