/*
 * Runnable that resets the panel's orders when run; it holds only the panel.
 */
package portfolio;

/** Cancels the investment under way and leaves order creation. */
class CancelOrdersTask implements Runnable {
    final CalendarPanel panel;

    CancelOrdersTask(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        CalendarPanel.accessResetOrders(panel);
    }
}
