/*
 * Receives the accounts that hold a model and hands them to the panel's removal of that model from
 * those accounts. A null list is replaced by an empty one, so the removal always gets a list.
 */
package portfolio;

import java.util.ArrayList;

import jalrotor.models.Callback;

/** The accounts holding the model to delete came: the model is removed from them (the user confirms). */
class DeleteModelHandler implements Callback<ArrayList<String>> {
    final CalendarPanel panel;
    final String model;

    DeleteModelHandler(CalendarPanel panel, String model) {
        this.panel = panel;
        this.model = model;
    }

    @Override
    public void execute(ArrayList<String> accounts) {
        CalendarPanel.accessRemoveAccountFromModel(panel, model, accounts == null ? new ArrayList<String>() : accounts);
    }
}
