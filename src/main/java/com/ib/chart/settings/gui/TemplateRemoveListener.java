package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the remove handler of the template dialog.
 */
class TemplateRemoveListener implements ActionListener {
    final TemplateDialog dialog;

    TemplateRemoveListener(TemplateDialog owner) {
        dialog = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Delegates to the dialog's static remove handler, and the event is not passed on.
        TemplateDialog.onRemove(dialog);
    }
}
