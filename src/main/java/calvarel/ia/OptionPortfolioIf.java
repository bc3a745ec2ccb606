package calvarel.ia;

/**
 * The option portfolio of the risk navigator (IaAdapterIf.getOptionPortfolio()).
 */
public interface OptionPortfolioIf {
}
