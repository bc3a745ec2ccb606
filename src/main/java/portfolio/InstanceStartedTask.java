/*
 * Runnable that rebuilds the panel's orders display when run; it holds only the panel.
 */
package portfolio;

/** An investment started: its orders panel is built and shown. */
class InstanceStartedTask implements Runnable {
    final CalendarPanel panel;

    InstanceStartedTask(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        CalendarPanel.accessRebuildOrders(panel);
    }
}
