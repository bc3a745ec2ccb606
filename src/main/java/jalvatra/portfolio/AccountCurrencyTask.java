/*
 * Runnable that sets one currency's cash balance on the root node of an account's portfolio
 * subscription, found by account in the manager's subscription map; nothing happens when the
 * account has no subscription.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

class AccountCurrencyTask implements Runnable {
    final JalvaTraManager owner;
    final String account;
    final Currency cu;
    final double amount;

    AccountCurrencyTask(JalvaTraManager owner2,
            final String account, Currency cu2, double amount) {
        this.owner = owner2;
        this.account = account;
        cu = cu2;
        this.amount = amount;
    }

    @Override
    public void run() {
        PortfolioSubscription portfolioSubscription = (PortfolioSubscription) JalvaTraManager.getQSubscriptions(owner).get(account);
        if (portfolioSubscription == null)
            return;
        portfolioSubscription.getRootNode().setCashBalance( cu, amount);
    }
}
