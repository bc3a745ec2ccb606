/*
 * Bound to one column style dialog; performing it calls ColumnStyleDialog.chooseForeground on that
 * dialog, ignoring the event.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.Action2;

/**
 * Opens the colour chooser for the text colour of the column style dialog.
 */
class ForegroundColorAction extends Action2 {
    private static final long serialVersionUID = 1L;

    private final ColumnStyleDialog dialog;

    ForegroundColorAction(ColumnStyleDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void doAction(ActionEvent e) {
        ColumnStyleDialog.chooseForeground(dialog);
    }
}
