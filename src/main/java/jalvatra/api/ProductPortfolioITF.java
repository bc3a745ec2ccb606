/*
 * Links upward to its parent risk portfolio and downward to its positions; getNumRiskPositions
 * gives the count on its own.
 */
package jalvatra.api;

import java.util.List;

/**
 * The positions of one product category within a risk portfolio.
 */
public interface ProductPortfolioITF {
    /** Product categories a contract falls into. */
    // guess: the category names (only Forex is named by a caller)
    enum ProductCategory { Equity, Option, Future, FutureOption, Forex, Bond, Index, Other }

    RiskPortfolioITF getParentPortfolio();
    ProductCategory getProductCategory();
    List<RiskPositionITF> getAllRiskPositions();
    int getNumRiskPositions();
}
