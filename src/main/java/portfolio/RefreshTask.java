/*
 * Brings the calendar panel's view up to date: its orders panel, when there is one, redraws, then
 * the investment buttons' states are recomputed.
 */
package portfolio;

/** Shows the orders panel and the investment buttons as they are now. */
class RefreshTask implements Runnable {
    final CalendarPanel panel;

    RefreshTask(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        OrdersPanel orders = CalendarPanel.accessOrdersPanel(panel);
        if (orders != null) {
            orders.refreshView();
        }
        new ButtonStateUpdater(panel).run();
    }
}
