/*
 * Removes, one by one, every position of the controller's default portfolio.
 */
package app.risk;

import java.util.ArrayList;

/** Empties the analysed default portfolio: each of its positions is removed. */
class ClearPortfolioTask implements Runnable {
    final PortfolioAnalysisController controller;

    ClearPortfolioTask(PortfolioAnalysisController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Portfolio portfolio = controller.getDefaultPortfolio().getPortfolio();
        // Walks a copy of the positions, so removals cannot disturb the iteration even if
        // getPositions returns the live list.
        for (DebugFlags position : new ArrayList<DebugFlags>(portfolio.getPositions()))
            portfolio.removePosition(position);
    }
}
