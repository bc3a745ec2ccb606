/*
 * Passes on only rates that are not NaN, are above 0 and are not Double.MAX_VALUE, so other values
 * never reach RiskPortfolio.updateExchangeRateOf.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

/**
 * Takes the exchange rate the market data service found between a risk portfolio's base currency
 * and its current currency: the portfolio keeps it as the rate of that currency.
 */
public class ExchangeRateCallback {
	final RiskPortfolio owner;
	final Currency currency;

	ExchangeRateCallback( RiskPortfolio owner, Currency currency) {
		this.owner = owner;
		this.currency = currency;
	}

	public void onExchangeRate( double rate) {
		if (!Double.isNaN( rate) && rate > 0 && rate != Double.MAX_VALUE)
			RiskPortfolio.updateExchangeRateOf( owner, currency, rate);
	}
}
