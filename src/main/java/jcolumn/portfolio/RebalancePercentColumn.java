/*
 * Remembers a percent-or-quantity flag for each rebalance portfolio in a weak map, so an entry
 * goes once its portfolio is no longer strongly held elsewhere; both methods lock the class, since
 * WeakHashMap is not synchronized.
 */
package jcolumn.portfolio;

import java.util.Map;
import java.util.WeakHashMap;

import trader.rebalance.portfolio.RebalancePortfolio;

/**
 * The rebalance window's target column, shown either as quantities or as percent of the account:
 * the mode is kept per portfolio.
 */
public class RebalancePercentColumn {

    private static final Map<RebalancePortfolio, Boolean> PERCENT_MODE = new WeakHashMap<>();

    /** Whether the portfolio's targets are shown in percent (false until set). */
    public static synchronized boolean isPercentMode(RebalancePortfolio portfolio) {
        return Boolean.TRUE.equals(PERCENT_MODE.get(portfolio));
    }

    public static synchronized void setPercentMode(RebalancePortfolio portfolio, boolean percent) {
        PERCENT_MODE.put(portfolio, percent);
    }
}
