/*
 * Opens a CustomSpreadDialog over the main window for one spread and row; the dialog's result
 * callback stores the edited spread in the row, then notifies the page.
 */
package jclient;

import feature.customspread.CustomSpread;
import feature.customspread.CustomSpreadDialog;
import feature.customspread.SpreadRow;

/**
 * Opens the formula dialog for a page row's spread; the spread the user applies goes back to the
 * row, and the page's rows are told of it.
 */
public class SpreadEditor {
    private final SpreadNotifier notifier;

    public SpreadEditor(SpreadNotifier notifier) {
        this.notifier = notifier;
    }

    public void edit(CustomSpread spread, SpreadRow row) {
        new CustomSpreadDialog(ClientApp.getMainWindow(), spread, edited -> {
            // The row is updated before the notifier fires, so callbacks already see the new
            // spread there.
            row.setSpread(edited);
            notifier.fireChanged(edited);
        }).setVisible(true);
    }
}
