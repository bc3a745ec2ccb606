/*
 * Merges a batch of positions into the controller's default portfolio by conid: positions already
 * present are updated, and the others are added.
 */
package app.risk;

import java.util.Collection;

/** Position updates of the account for the risk check: each goes into the analysed default portfolio. */
class PositionUpdateTask implements Runnable {
    final PortfolioAnalysisController controller;
    final Collection<DebugFlags> positions;

    PositionUpdateTask(PortfolioAnalysisController controller, Collection<DebugFlags> positions) {
        this.controller = controller;
        this.positions = positions;
    }

    @Override
    public void run() {
        // The portfolio is looked up when the task runs, not when it is built, so the batch goes
        // into the default portfolio the controller holds at that moment.
        Portfolio portfolio = controller.getDefaultPortfolio().getPortfolio();
        for (DebugFlags position : positions) {
            if (portfolio.containsConid(position.getConid()))
                portfolio.updatePosition(position);
            else
                portfolio.addPosition(position);
        }
    }
}
