/*
 * Adds no behaviour of its own: the constructor passes the portfolio and currency unchanged to
 * BaseCurrencyTask.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

/**
 * Changes a portfolio's base currency on the risk feed's thread (what BaseCurrencyTask does).
 */
class BaseCurrencyEvent extends BaseCurrencyTask {
    BaseCurrencyEvent(RiskPortfolio portfolio, Currency currency) {
        super(portfolio, currency);
    }
}
