/*
 * Carries out a model rename once the list of accounts holding the model arrives: for each
 * account, a model under the new name is created and the old one deleted.
 */
package portfolio;

import java.util.ArrayList;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

/** The accounts holding the model came: each gets the model under the new name, and loses the old one. */
class RenameModelHandler implements Callback<ArrayList<String>> {
    final CalendarPanel panel;
    final String oldName;
    final String newName;

    RenameModelHandler(CalendarPanel panel, String oldName, String newName) {
        this.panel = panel;
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public void execute(ArrayList<String> accounts) {
        // A null list means no accounts were reported, and nothing is asked.
        if (accounts == null) {
            return;
        }
        for (String account : accounts) {
            // Creation is requested before deletion, and both report to the orders callback, which
            // therefore runs twice per account.
            CalendarPanel.accessAccountModels().createModelFor(new AccountSpec(account, newName), CalendarPanel.accessOrdersCallback(panel));
            CalendarPanel.accessAccountModels().deleteModelFor(new AccountSpec(account, oldName), CalendarPanel.accessOrdersCallback(panel));
        }
    }
}
