/*
 * Can be queued as a Runnable. run hands the rate straight to RiskPortfolio.updateExchangeRateOf
 * without the range checks ExchangeRateCallback applies, so whoever creates the event must pass a
 * usable rate.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

/**
 * A new exchange rate of a currency to a portfolio's base currency: stored as the portfolio's
 * rate, and the positions settled in that currency take it.
 */
class ExchangeRateEvent implements Runnable {
    final RiskPortfolio portfolio;
    final Currency currency;
    final double rate;
    final double volatility;

    ExchangeRateEvent(RiskPortfolio portfolio, Currency currency, double rate, double volatility) {
        this.portfolio = portfolio;
        this.currency = currency;
        this.rate = rate;
        this.volatility = volatility;
    }

    @Override
    public void run() {
        RiskPortfolio.updateExchangeRateOf(portfolio, currency, rate);
    }
}
