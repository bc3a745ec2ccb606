package jalrotor;

import app.risk.Portfolio;

/**
 * The kinds of portfolio the client keeps: positions held here (IB), positions held away, and the
 * positions pending orders would give. Each kind has one portfolio for the session.
 */
public enum PortfolioType {
    IB, AWAY, PENDING;

    private Portfolio m_portfolio;

    /**
     * Created on first use and kept by the enum constant from then on; synchronized so two threads
     * asking at once still share one portfolio.
     */
    public synchronized Portfolio portfolio() {
        if (m_portfolio == null)
            m_portfolio = new Portfolio(name(), true);
        return m_portfolio;
    }

    /** This kind's positions by currency, as they are now. */
    public CurrencyPositions currencyPositionMap() {
        // Nothing is cached; each call groups the positions again.
        return new CurrencyPositions(portfolio());
    }
}
