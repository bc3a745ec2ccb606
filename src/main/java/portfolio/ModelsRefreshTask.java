/*
 * Reloads the account models' data first and then refreshes the rows of the panel's portfolio
 * page, so the rows are redrawn after the reload.
 */
package portfolio;

/** The models changed: the accounts' data is asked again and the page's rows shown again. */
class ModelsRefreshTask implements Runnable {
    final CalendarPanel panel;

    ModelsRefreshTask(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        CalendarPanel.accessAccountModels().reloadAccountData();
        panel.getPortfolioPage().rowModel().refresh();
    }
}
