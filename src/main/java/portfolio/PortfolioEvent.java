/*
 * A PortfolioItemEvent whose source is a risk portfolio, with typed getters for that portfolio and
 * for the changed position.
 */
package portfolio;

import app.risk.DebugFlags;
import app.risk.Portfolio;

/**
 * A change of one position of a risk portfolio (none for a reset).
 */
public class PortfolioEvent extends PortfolioItemEvent {
    public PortfolioEvent(Portfolio portfolio, EventType type, DebugFlags position) {
        super(portfolio, type, position);
    }

    /**
     * Portfolio here is app.risk.Portfolio from the import, not this package's Portfolio
     * interface.
     */
    public Portfolio getPortfolio() { return (Portfolio) getSource(); }
    public DebugFlags getPosition() { return (DebugFlags) getData(); }
}
