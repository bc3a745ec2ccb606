/*
 * Deferred refresh step that may first activate the portfolio tab and then runs the refresher's
 * remove task; when PortfolioTable.skipGuards is set it does nothing.
 */
package jalrotor.portfolio;

import jclient.ClientApp;

import trader.tab.TabReason;

class DeferredRefreshRunnable implements Runnable {
    final PortfolioRefresher owner;

    DeferredRefreshRunnable(PortfolioRefresher portfolioRefresher) {
        this.owner = portfolioRefresher;
    }

    @Override
    public void run() {
        if (!PortfolioTable.skipGuards) {
            // The tab is activated only if all three hold: the tab manager is inactive, the
            // portfolio prompt feature is on and there is no connection.
            if (!ClientApp.getInstance().getTabManager().isActive()
                    && PortfolioRefresher.getContextInstance().getSettings().getFeatureSettings().isPortfolioPromptEnabled()
                    && !PortfolioRefresher.getContextInstance().getConnection().isConnected()) {
                ClientApp.getInstance().getTabManager().activate(false, TabReason.PORTFOLIO);
            }

            PortfolioRefresher.getRemoveTaskOf(this.owner).run();
        }
    }
}
