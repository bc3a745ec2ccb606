/*
 * The contract for the portfolio analysis: a position request by cash and position contract ids
 * for a named requester, plus handlers for risk events and option updates.
 */
package portfolio;

import app.risk.DebugFlags;
import talrenex.OptionUpdate;

/** What the portfolio pages ask of the portfolio analysis: position values, risk events, option updates. */
public interface PortfolioAnalysisHandler {
    void requestPositions(int[] cashConIdsFor, int[] posConIdsFor, String requester, boolean pendingOptionsVolCalc, Runnable runNext);

    void onRiskEvent(DebugFlags event);

    void onPortfolioUpdate(OptionUpdate option);
}
