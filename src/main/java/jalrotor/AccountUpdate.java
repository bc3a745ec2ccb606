/*
 * Immutable value for one account field as it was received. The value stays unparsed text, so
 * callers decide how to read it.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

/**
 * One account value the server sent: the account (and model), the key (NetLiquidation,
 * TotalCashValue, ...), the value as text and its currency.
 */
public class AccountUpdate {
    private final AccountSpec accountSpec;
    private final String key;
    private final String value;
    private final String currency;

    public AccountUpdate(AccountSpec accountSpec, String key, String value, String currency) {
        this.accountSpec = accountSpec;
        this.key = key;
        this.value = value;
        this.currency = currency;
    }

    public AccountSpec getAccountSpec() { return accountSpec; }
    public String getKey() { return key; }
    public String getValue() { return value; }
    public String getCurrency() { return currency; }

    @Override
    public String toString() { return accountSpec + " " + key + "=" + value + (currency == null ? "" : " " + currency); }
}
