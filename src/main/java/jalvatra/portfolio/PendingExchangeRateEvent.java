/*
 * A Runnable that records one currency's exchange rate in the portfolio through
 * RiskPortfolio.setFxRate. It changes nothing until it is run.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

/**
 * An exchange rate that came while another base currency is pending: only kept in the
 * portfolio's rates, the positions are not converted with it.
 */
class PendingExchangeRateEvent implements Runnable {
    final RiskPortfolio portfolio;
    final Currency currency;
    final double rate;

    PendingExchangeRateEvent(RiskPortfolio portfolio, Currency currency, double rate) {
        this.portfolio = portfolio;
        this.currency = currency;
        this.rate = rate;
    }

    @Override
    public void run() {
        // The values were captured at construction, so the rate applied is the one known when the
        // event was made, even if it runs later.
        RiskPortfolio.setFxRate(portfolio, currency, rate);
    }
}
