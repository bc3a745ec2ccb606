/*
 * Writes a model's value snapshot into every account that holds it, once that account list
 * arrives.
 */
package portfolio;

import java.util.ArrayList;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

/**
 * The accounts holding the model came: the model's value and cash balance, as the row showed them
 * when asked, are kept as the model's value in each of them ("value,cash").
 */
class ValueSnapshotHandler implements Callback<ArrayList<String>> {
    final CalendarPanel panel;
    final String model;
    final double total;
    final double balance;

    ValueSnapshotHandler(CalendarPanel panel, String model, double total, double balance) {
        this.panel = panel;
        this.model = model;
        this.total = total;
        this.balance = balance;
    }

    @Override
    public void execute(ArrayList<String> accounts) {
        // A null list means no accounts were reported, and nothing is written.
        if (accounts == null) {
            return;
        }
        for (String account : accounts) {
            // The value is the two doubles joined by a comma, e.g. total 1500 and balance 200 give
            // "1500.0,200.0"; each update reports to the orders callback.
            CalendarPanel.accessAccountModels().updateModel(new AccountSpec(account, model), total + "," + balance,
                    CalendarPanel.accessOrdersCallback(panel));
        }
    }
}
