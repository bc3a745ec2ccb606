/*
 * An unchangeable holder for one hedge order: its account, quantity and optional allocation rows.
 * The rows list is kept as passed and returned unchanged by the getter.
 */
package feature.optionhedger;

import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * The hedge orders of one account or allocation: the account and quantity, or (for an advisor) the
 * account rows the quantity is allocated over (null when the order goes to the one account).
 */
public class OrderGroup {

    private final AccountSpec account;
    private final int quantity;
    /**
     * The list object that was passed in, not a copy, so changes made by the caller show through
     * getAccountRows.
     */
    private final List<AccountRow> accountRows;

    public OrderGroup(AccountSpec account, int quantity, List<AccountRow> accountRows) {
        this.account = account;
        this.quantity = quantity;
        this.accountRows = accountRows;
    }

    public AccountSpec getAccount() {
        return account;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<AccountRow> getAccountRows() {
        return accountRows;
    }
}
