package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the apply handler of the template dialog.
 */
class TemplateApplyListener implements ActionListener {
    final TemplateDialog dialog;

    TemplateApplyListener(TemplateDialog owner) {
        dialog = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Delegates to the dialog's static apply handler, and the event is not passed on.
        TemplateDialog.onApply(dialog);
    }
}
