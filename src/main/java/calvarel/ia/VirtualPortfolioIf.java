package calvarel.ia;

/**
 * A portfolio made up for the analysis rather than held in an account.
 */
public interface VirtualPortfolioIf extends PortfolioIf {

    /** True for a quick portfolio, made on the fly and not kept. */
    boolean isQuickPf();
}
