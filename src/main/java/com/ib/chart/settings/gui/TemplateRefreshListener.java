package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the refresh handler of the template dialog.
 */
class TemplateRefreshListener implements ActionListener {
    final TemplateDialog dialog;

    TemplateRefreshListener(TemplateDialog owner) {
        dialog = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Delegates to the dialog's static refresh handler, and the event is not passed on.
        TemplateDialog.onRefresh(dialog);
    }
}
