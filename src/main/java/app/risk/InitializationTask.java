/*
 * Carries out one initialization step for a PortfolioAnalysisController: it turns position
 * listening on when asked, then hands runNext to runInitializedOf.
 */
package app.risk;

/**
 * Starts the analysis on the controller's initializer thread: the risk navigator and the risk
 * feed, the position listening when asked (runInitialized), then the work that waited (runNext).
 */
class InitializationTask implements Runnable {
    final PortfolioAnalysisController controller;
    final boolean runInitialized;
    final Runnable runNext;

    InitializationTask(PortfolioAnalysisController controller, boolean runInitialized, Runnable runNext) {
        this.controller = controller;
        this.runInitialized = runInitialized;
        this.runNext = runNext;
    }

    @Override
    public void run() {
        // Listening is switched on before runInitializedOf receives runNext.
        if (runInitialized)
            PortfolioAnalysisController.setPositionListeningOf(controller, true);
        PortfolioAnalysisController.runInitializedOf(controller, runNext);
    }
}
