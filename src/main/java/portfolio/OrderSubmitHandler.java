/*
 * Runs once for each account checked for an investment. All handlers of one submission share the
 * same pending map and the same countdown. A false or null answer removes the account from the
 * map, and only the handler whose decrement reaches zero starts the investment with the accounts
 * that remain.
 */
package portfolio;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;

/**
 * One account's check of an investment came: a failed account is left out; once every account
 * answered, the investment starts with those left.
 */
class OrderSubmitHandler implements Callback<Boolean> {
    final CalendarPanel panel;
    final AccountSpec account;
    final Map<AccountSpec, Double> pendingOrders;
    final AtomicInteger counter;

    OrderSubmitHandler(CalendarPanel panel, AccountSpec account, Map<AccountSpec, Double> pendingOrders, AtomicInteger counter) {
        this.panel = panel;
        this.account = account;
        this.pendingOrders = pendingOrders;
        this.counter = counter;
    }

    @Override
    public void execute(Boolean ok) {
        synchronized (pendingOrders) {
            // Example: three accounts start the counter at 3 and answer true, false, true. The
            // second account is removed, and the third answer takes the counter to 0 and starts
            // the investment with two accounts.
            if (!Boolean.TRUE.equals(ok)) {
                pendingOrders.remove(account);
            }
        }
        // The removal comes before the decrement, so every failed account is already out of the
        // map when the count reaches zero.
        if (counter.decrementAndGet() == 0) {
            CalendarPanel.accessStartInstance(panel, pendingOrders);
        }
    }
}
