/*
 * Holds constants only and cannot be instantiated. Its default list reuses the same PORTFOLIO_SIZE
 * object, so an identity match finds it in both lists.
 */
package jalvatra.api;

/**
 * The attributes of the part of a portfolio holding one product category.
 */
public final class ProductPortfolioDescriptors {
    // guess: a category portfolio carries the size of the portfolio it is part of
    public static final ExtendedAttributeDescriptor<?>[] DEFAULT_RISK_PF_EAD = { RiskPortfolioDescriptors.PORTFOLIO_SIZE };

    private ProductPortfolioDescriptors() {
    }
}
