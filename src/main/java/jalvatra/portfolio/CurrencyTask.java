/*
 * Runnable that sets the given portfolio's base currency to the given currency when it is run.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

class CurrencyTask implements Runnable {
    final RiskPortfolio owner;
    final Currency cu;

    CurrencyTask(RiskPortfolio owner2, Currency cu2) {
        owner = owner2;
        cu = cu2;
    }

    @Override
    public void run() {
        owner.setBaseCurrency( cu);
    }
}
