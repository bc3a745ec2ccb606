/*
 * Each action event from the box, whether it turns colours on or off, calls
 * ColumnStyleDialog.refreshEnabled on the dialog given at construction.
 */
package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables or disables the colour controls of the column style dialog when the dynamic colours box
 * is switched.
 */
class DynamicColorsListener implements ActionListener {
    private final ColumnStyleDialog dialog;

    DynamicColorsListener(ColumnStyleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ColumnStyleDialog.refreshEnabled(dialog);
    }
}
