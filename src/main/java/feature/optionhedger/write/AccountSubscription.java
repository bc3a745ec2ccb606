/*
 * Pairs a set of accounts with the callback to run once their data is in. onComplete only forwards
 * to that callback, and the set is kept as given rather than copied.
 */
package feature.optionhedger.write;

import java.util.Set;

import jalrotor.def.AccountSpec;

/**
 * A subscription to the data of some accounts for the option hedger: the accounts asked for and
 * who is told once the data is in place.
 */
public class AccountSubscription {
  private final Set<AccountSpec> accounts;
  private final CompletionCallback callback;

  public AccountSubscription(Set<AccountSpec> accounts, CompletionCallback callback) {
    this.accounts = accounts;
    this.callback = callback;
  }

  public Set<AccountSpec> getAccounts() {
    return accounts;
  }

  /** The account data came: the callback is told. */
  public void onComplete() {
    callback.onComplete();
  }
}
