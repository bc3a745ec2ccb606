/*
 * Window group entry tied to a rebalance portfolio. The account and model handed to the base come
 * from the portfolio, and the auto-refresh and percent-mode queries are answered from the same
 * portfolio.
 */
package pelbetec;

import java.awt.Window;

import jcolumn.portfolio.RebalancePercentColumn;

import pelbetec.selection.SelectionCallback;
import belvalio.WindowGroup;
import trader.rebalance.portfolio.RebalancePortfolio;

class RebalanceWindow extends WindowGroupEntry
{
    /**
     * Must not be null: the constructor reads the portfolio's account and model for the super call
     * before storing it.
     */
    private final RebalancePortfolio portfolio;

    public RebalancePortfolio getPortfolio()
    {
        return portfolio;
    }

    public RebalanceWindow(RebalancePortfolio portfolio,
            WindowGroup group,
            Window window,
            SelectionCallback selCallback)
    {
        super(portfolio.getAccount(),
                portfolio.getModel(),
                group,
                window,
                selCallback,
                null);
        this.portfolio = portfolio;
    }

    /**
     * returns true if this window is auto-refreshed
     */
    @Override
    public boolean isAutoRefresh()
    {
        return portfolio.isAutoRefresh();
    }

    /**
     * returns true if "Percent Mode" is set
     */
    @Override
    public boolean isPercentMode()
    {
        // The percent state is kept by RebalancePercentColumn for this portfolio, not in this
        // entry.
        return RebalancePercentColumn.isPercentMode(portfolio);
    }
}
