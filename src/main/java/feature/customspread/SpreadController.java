/*
 * Keeps the spread window's OK button in step with the spread: each callback enables it when the
 * spread reports it can be resolved and disables it otherwise.
 */
package feature.customspread;

import jalrotor.models.Callback;

/** OK of the spread window is enabled only while the spread can be resolved. */
class SpreadController implements Callback<CustomSpread> {
    final SpreadWindowComponent window;

    SpreadController(SpreadWindowComponent window) {
        this.window = window;
    }

    @Override
    public void execute(CustomSpread spread) {
        window.getOkButton().setEnabled(spread.isResolvable());
    }
}
