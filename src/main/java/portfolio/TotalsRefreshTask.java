/*
 * After a change of totals, refreshes the portfolio page's row model and then the investment
 * buttons' states.
 */
package portfolio;

/** The totals changed: the page's rows and the investment buttons are shown again. */
class TotalsRefreshTask implements Runnable {
    final CalendarPanel panel;

    TotalsRefreshTask(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.getPortfolioPage().rowModel().refresh();
        new ButtonStateUpdater(panel).run();
    }
}
