/*
 * A Runnable that stores a currency as the portfolio's account base currency attribute and adds
 * that descriptor to the portfolio's descriptor collection.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

import jalvatra.api.RiskPortfolioDescriptors;

/**
 * The account's base currency the portfolio is waiting for: shown as the portfolio's account base
 * currency until the base currency itself is changed.
 */
// guess: what a pending currency event does (the tree only posts it)
class PendingCurrencyEvent implements Runnable {
    final RiskPortfolio portfolio;
    final Currency currency;

    PendingCurrencyEvent(RiskPortfolio portfolio, Currency currency) {
        this.portfolio = portfolio;
        this.currency = currency;
    }

    @Override
    public void run() {
        // A null currency leaves both the attribute and the descriptor collection untouched.
        if (currency == null)
            return;
        portfolio.setExtAttrByEAD(RiskPortfolioDescriptors.ACCT_BASE_CURRENCY, currency);
        // Runs after the value is set and on every run, so repeated events add the descriptor
        // again unless the collection rejects duplicates.
        RiskPortfolio.getExtAttrDescriptorsOf(portfolio).add(RiskPortfolioDescriptors.ACCT_BASE_CURRENCY);
    }
}
