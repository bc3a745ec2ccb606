/*
 * Runnable that passes one currency's exchange rate to RiskPortfolio.updateExchangeRateOf, for the
 * portfolio held in the listener's owner field.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

class CurrencyAmountTask implements Runnable {
    final CurrencyRateListener owner;
    final Currency currency;
    final double rate;

    CurrencyAmountTask(CurrencyRateListener owner2, Currency cu,
            double rate2) {
        owner = owner2;
        currency = cu;
        rate = rate2;
    }

    @Override
    public void run() {
        RiskPortfolio.updateExchangeRateOf( owner.owner, currency, rate);
    }
}
