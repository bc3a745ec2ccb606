/*
 * A name is all a portfolio must give; VirtualPortfolioIf extends it.
 */
package calvarel.ia;

/**
 * A portfolio the risk analysis works on.
 */
public interface PortfolioIf {

    String getName();
}
