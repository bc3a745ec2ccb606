/*
 * Answers a removal request: the account models' lock is released, then the outcome goes on to the
 * panel's orders callback.
 */
package portfolio;

import jalrotor.models.Callback;

/** The model was removed from the accounts: the models are unlocked and shown again. */
class RemoveAccountsHandler implements Callback<Boolean> {
    final CalendarPanel panel;
    final String model;

    RemoveAccountsHandler(CalendarPanel panel, String model) {
        this.panel = panel;
        this.model = model;
    }

    @Override
    public void execute(Boolean ok) {
        // Unlocked before the callback runs, so the callback finds the models free.
        CalendarPanel.accessAccountModels().unlock();
        CalendarPanel.accessOrdersCallback(panel).execute(ok);
    }
}
