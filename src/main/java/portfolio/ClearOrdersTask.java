/*
 * Empties the order list only when the orders panel exists and the investment instance is absent
 * or finished, so a running investment keeps its orders. Running it again on an empty list changes
 * nothing.
 */
package portfolio;

import portfolio.model.InvestmentInstance;

/** With no investment under way, the orders panel's list is emptied. */
class ClearOrdersTask implements Runnable {
    final CalendarPanel panel;

    ClearOrdersTask(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        OrdersPanel orders = CalendarPanel.accessOrdersPanel(panel);
        InvestmentInstance instance = CalendarPanel.accessInvestmentInstance(panel);
        if (orders != null && (instance == null || instance.isFinished())) {
            orders.orderList().clear();
        }
    }
}
