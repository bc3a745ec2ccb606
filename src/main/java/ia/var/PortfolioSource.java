package ia.var;

/**
 * The portfolio a risk hierarchy is built for (its analysis portfolio).
 */
public interface PortfolioSource {
}
