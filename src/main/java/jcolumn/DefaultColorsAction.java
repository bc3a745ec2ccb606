/*
 * Bound at construction to one column style dialog; performing it calls
 * ColumnStyleDialog.resetColors on that dialog, whatever the event.
 */
package jcolumn;

import java.awt.event.ActionEvent;

import trader.action.Action2;

/**
 * Puts the default colours back in the column style dialog.
 */
class DefaultColorsAction extends Action2 {
    private static final long serialVersionUID = 1L;

    private final ColumnStyleDialog dialog;

    DefaultColorsAction(ColumnStyleDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void doAction(ActionEvent e) {
        ColumnStyleDialog.resetColors(dialog);
    }
}
