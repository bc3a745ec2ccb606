/*
 * Row store searched linearly by account name. A null name or no match gives null, and with
 * duplicate names the first row wins.
 */
package jalrotor.models;

import jtable.basic.RowStore;

/**
 * The rows of the account summary, found by account.
 */
public class RuntimeFlags extends RowStore<AccountModelData> {
    private static final long serialVersionUID = 1L;

    public AccountModelData findRow(String account) {
        for (AccountModelData row : this)
            if (account != null && account.equals(row.getAccountName()))
                return row;
        return null;
    }
}
