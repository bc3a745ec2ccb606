/*
 * Holds the account orders of one investment and the two flags that end it. Once attached, the
 * orders list is redrawn after every perform, and each perform also asks the panel to refresh its
 * totals; a finished instance ignores further actions.
 */
package portfolio.model;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListModel;

import jalrotor.def.AccountSpec;

import jutils.ArrayUtils;

import portfolio.CalendarPanel;

/**
 * The orders of one investment in models: one signed amount per account (negative when
 * divesting), as the accounts' checks left them. Attached to an orders list, it shows one line
 * per account order; Transmit sends each account's amount to its model (UPDATE_MODEL), Cancel
 * drops them, Save keeps them for later.
 */
public class InvestmentInstance implements ModelsInvestmentInstance {
    private final CalendarPanel panel;
    private final Map<AccountSpec, Double> orders;
    private DefaultListModel<String> list;
    private boolean submitted;
    private boolean finished;

    public InvestmentInstance(CalendarPanel panel, Map<AccountSpec, Double> orders) {
        this.panel = panel;
        // A copy kept in the given map's iteration order, so later changes to the caller's map do
        // not reach it; getOrders hands out this copy itself.
        this.orders = new LinkedHashMap<AccountSpec, Double>(orders);
    }

    public Map<AccountSpec, Double> getOrders() {
        return orders;
    }

    /** Shows the orders in the list (one line per account), and again after each action. */
    public void attach(DefaultListModel<String> orderList) {
        list = orderList;
        show();
    }

    @Override
    public void perform(ActionType action) {
        if (finished) {
            return;
        }
        switch (action) {
        case Transmit:
            for (Map.Entry<AccountSpec, Double> order : orders.entrySet()) {
                // Each amount goes out as String.valueOf of the double, e.g. -250 becomes
                // "-250.0"; a reply other than TRUE, null included, is only logged.
                jclient.ClientApp.getInstance().tradingSession().modelManager().updateModel(order.getKey(), String.valueOf(order.getValue()),
                        ok -> { if (!Boolean.TRUE.equals(ok)) ArrayUtils.logError("Investment order failed for " + order.getKey()); });
            }
            // Both flags are set as soon as the requests are sent, without waiting for the
            // replies.
            submitted = true;
            finished = true;
            break;
        case Cancel:
            finished = true;
            break;
        // Save changes no state; the list and the totals are still refreshed below.
        case Save:
            break;
        }
        show();
        panel.refreshTotals();
    }

    private void show() {
        if (list == null) {
            return;
        }
        list.clear();
        for (Map.Entry<AccountSpec, Double> order : orders.entrySet()) {
            // A sent order reads "<account>: <amount> (sent)"; a cancelled one ends in "
            // (cancelled)"; before either, there is no suffix.
            list.addElement(order.getKey() + ": " + order.getValue() + (submitted ? " (sent)" : finished ? " (cancelled)" : ""));
        }
    }

    @Override
    public boolean isReady() {
        return !orders.isEmpty() && !finished;
    }

    @Override
    public boolean isSubmitted() {
        return submitted;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }
}
