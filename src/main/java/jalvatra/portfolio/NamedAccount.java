/*
 * Plain account value that pairs an account id with its display name; the subscription builds one
 * for portfolios that are not tied to a specific account.
 */
package jalvatra.portfolio;

import jalvatra.api.AccountITF;

class NamedAccount implements AccountITF {
     final PortfolioSubscription owner;
     final String accountId;
     final String displayName;

    NamedAccount( PortfolioSubscription owner2, String accountName, String displayName2) {
        owner = owner2;
        accountId = accountName;
        displayName = displayName2;
    }

    @Override
    public String account() {
        return accountId;
    }

    @Override
    public String displayName() {
        return displayName;
    }
}
