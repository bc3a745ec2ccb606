/*
 * Runnable that sets one currency's cash balance on a portfolio, using the currency and amount
 * captured when it was built.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

class CurrencyUpdateTask implements Runnable {
    final RiskPortfolio owner;
    final Currency cu;
    final double amount;

    CurrencyUpdateTask(RiskPortfolio owner2, Currency cu2,
            double amount2) {
        owner = owner2;
        cu = cu2;
        amount = amount2;
    }

    @Override
    public void run() {
        owner.setCashBalance( cu, amount);
    }
}
