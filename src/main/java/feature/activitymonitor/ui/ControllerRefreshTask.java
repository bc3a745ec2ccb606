/*
 * Runnable that, when run, calls PortfolioActivityPanel.refreshController for the panel it was
 * created with.
 */
package feature.activitymonitor.ui;

class ControllerRefreshTask implements Runnable {

    final PortfolioActivityPanel owner;

    ControllerRefreshTask(PortfolioActivityPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PortfolioActivityPanel.refreshController(owner);
    }

}
