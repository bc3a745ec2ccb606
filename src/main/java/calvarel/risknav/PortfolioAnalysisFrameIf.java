/*
 * A window bound to one PortfolioAnalysisIf. Besides returning it, callers can close its
 * portfolio, drill into given contract ids, or flag the positions as edited.
 */
package calvarel.risknav;

import calvarel.ia.PortfolioAnalysisIf;

/**
 * The window that shows the analysis of one portfolio.
 */
public interface PortfolioAnalysisFrameIf {

    PortfolioAnalysisIf getAnalysis();

    /** Closes the portfolio shown in this window. */
    void doClosePortfolio();

    /** Shows the positions of these contract ids in detail. */
    void drillDown(int[] conIds);

    /** Notes that the positions were edited, so the window shows them as changed. */
    void markPositionEdited();
}
