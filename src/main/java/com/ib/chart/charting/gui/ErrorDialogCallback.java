/*
 * Takes the dialog's input errors and shows them in one modal error box over the dialog, under the
 * localized "Error" title.
 */
package com.ib.chart.charting.gui;

import java.util.function.Consumer;

import javax.swing.JOptionPane;

import jutils.ArString;

import ji18n.Language;

/**
 * Shows the errors of the replace bar data dialog's input, one per line.
 */
class ErrorDialogCallback implements Consumer<ArString> {
    final ReplaceBarDataDialog dialog;

    ErrorDialogCallback(ReplaceBarDataDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(ArString errors) {
        // Joining with newlines puts each error on its own line of the message.
        JOptionPane.showMessageDialog(dialog, String.join("\n", errors), Language.get("Error"),
                JOptionPane.ERROR_MESSAGE);
    }
}
