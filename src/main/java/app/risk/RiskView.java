/*
 * An interface only. requestPositions sends cash and position conids with a requester name and two
 * flags, dispose releases the view, and getFrame looks up a portfolio's analysis frame.
 */
package app.risk;

/** The risk panel's view of the main window: asks the risk navigator for the positions' values. */
public interface RiskView {
    void requestPositions(int[] cashConIds, int[] positionConIds, String requester, boolean pendingOptionsVolCalc, boolean forceVaRUpdate);

    void dispose();

    /** The analysis frame showing the portfolio; null when none is open. */
    calvarel.risknav.PortfolioAnalysisFrameIf getFrame(calvarel.ia.PortfolioIf portfolio);
}
