/*
 * Ties one PortfolioIf to its analysis; the confidence level is chosen by index, and shutdown ends
 * the analysis.
 */
package calvarel.ia;

/**
 * The analysis of one portfolio.
 */
public interface PortfolioAnalysisIf {

    PortfolioIf getPortfolio();

    /** Chooses the confidence level the analysis reports at, by its index. */
    void setConfidenceIndex(int index);

    /** Stops the analysis and lets go of what it holds. */
    void shutdown();
}
