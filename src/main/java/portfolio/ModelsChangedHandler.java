/*
 * Handles the Boolean answer to a model change: anything but TRUE, null included, is logged as a
 * failure, and the panel's models are refreshed either way.
 */
package portfolio;

import jalrotor.models.Callback;

import jutils.ArrayUtils;

/** A change of the models was answered: a failure is logged, and the models are shown again. */
class ModelsChangedHandler implements Callback<Boolean> {
    final CalendarPanel panel;

    ModelsChangedHandler(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void execute(Boolean ok) {
        if (!Boolean.TRUE.equals(ok)) {
            ArrayUtils.logError("Model change failed");
        }
        panel.refreshModels();
    }
}
