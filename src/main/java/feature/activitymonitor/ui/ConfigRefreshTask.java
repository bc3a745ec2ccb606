/*
 * Runnable that, when run, calls PortfolioActivityPanel.refreshConfig for the panel it was created
 * with.
 */
package feature.activitymonitor.ui;

class ConfigRefreshTask implements Runnable {

    final PortfolioActivityPanel owner;

    ConfigRefreshTask(PortfolioActivityPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PortfolioActivityPanel.refreshConfig(owner);
    }

}
