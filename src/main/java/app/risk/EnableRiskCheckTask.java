/*
 * Switches risk checks on for a PortfolioAnalysisController: it logs the step, obtains the risk
 * cache, then turns position listening on.
 */
package app.risk;

import jutils.ArrayUtils;

/** Risk checks start: the risk window is made and the positions are listened to. */
class EnableRiskCheckTask implements Runnable {
    final PortfolioAnalysisController controller;

    EnableRiskCheckTask(PortfolioAnalysisController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ArrayUtils.log("Enable CheckRisk");
        // The returned cache is dropped here; only the call matters, and it comes before listening
        // is switched on.
        controller.getRiskCache();
        PortfolioAnalysisController.setPositionListeningOf(controller, true);
    }
}
