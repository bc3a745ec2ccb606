/*
 * Each callback with the spread enables the dialog's OK button when the spread can be resolved and
 * disables it otherwise, reaching the button through CustomSpreadDialog.okButtonOf.
 */
package feature.customspread;

import jalrotor.models.Callback;

/** OK in the custom spread dialog is enabled only while the spread can be resolved. */
class SpreadDialogListener implements Callback<CustomSpread> {
    final CustomSpreadDialog dialog;

    SpreadDialogListener(CustomSpreadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute(CustomSpread spread) {
        CustomSpreadDialog.okButtonOf(dialog).setEnabled(spread.isResolvable());
    }
}
