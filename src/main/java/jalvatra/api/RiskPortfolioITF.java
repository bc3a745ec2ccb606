/*
 * A risk portfolio sits under an account and splits its positions by ProductCategory.
 * getProductPortfolio gives one category directly, and getAllProductPortfolios gives all of them.
 */
package jalvatra.api;

import java.util.List;

import jalvatra.api.ProductPortfolioITF.ProductCategory;

/**
 * A portfolio the risk engine computes: its name, account and the portfolios by product category.
 */
public interface RiskPortfolioITF {
    String getPortfolioName();
    AccountITF getParentAccount();
    List<ProductPortfolioITF> getAllProductPortfolios();
    ProductPortfolioITF getProductPortfolio(ProductCategory category);
    /** True when the portfolio holds only part of the account's positions. */
    boolean isLimited();
}
