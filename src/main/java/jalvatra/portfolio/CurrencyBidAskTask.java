/*
 * Runnable that applies a bid and ask pair for one currency to a portfolio, in order: the bid is
 * stored as the cash balance, then the ask as the exchange rate.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

class CurrencyBidAskTask implements Runnable {
    final RiskPortfolio owner;
    final Currency cu;
    final double bid;
    final double ask;

    CurrencyBidAskTask(RiskPortfolio owner2, Currency cu2,
            double bid2, double ask2) {
        owner = owner2;
        cu = cu2;
        bid = bid2;
        ask = ask2;
    }

    @Override
    public void run() {
        owner.setCashBalance( cu, bid);
        RiskPortfolio.updateExchangeRateOf( owner, cu, ask);
    }
}
