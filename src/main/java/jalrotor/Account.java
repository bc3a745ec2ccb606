/*
 * Immutable pairing of an account spec with its base currency.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

/** An account of the session as the account windows see it: its spec and its base currency. */
public class Account {
    private final AccountSpec spec;
    private final String baseCurrency;

    public Account(AccountSpec spec, String baseCurrency) {
        this.spec = spec;
        this.baseCurrency = baseCurrency;
    }

    public AccountSpec getSpec() { return spec; }
    public String getBaseCurrency() { return baseCurrency; }

    @Override
    public String toString() { return spec + (baseCurrency == null ? "" : " " + baseCurrency); }
}
