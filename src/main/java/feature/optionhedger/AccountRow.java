/*
 * A changeable account, quantity and check state for one line of an allocation. Only the quantity
 * and the check state can change after construction; the account is built once from its code.
 */
package feature.optionhedger;

import feature.selector.TristateCheckBox$State;

/**
 * One account of a hedge order's allocation: the account, the quantity it takes (negative for a
 * short) and whether the user selected it.
 */
public class AccountRow {

    /** The account of a row: its account code. */
    public static final class Account {
        /**
         * The code given at construction, which never changes.
         */
        private final String code;

        public Account(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    private final Account account;
    /**
     * Can change through setQuantity after construction.
     */
    private int quantity;
    /**
     * Every new row starts selected.
     */
    private TristateCheckBox$State selectionState = TristateCheckBox$State.SELECTED;

    public AccountRow(String accountCode, int quantity) {
        this.account = new Account(accountCode);
        this.quantity = quantity;
    }

    public Account getAccount() {
        return account;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public TristateCheckBox$State getSelectionState() {
        return selectionState;
    }

    public void setSelectionState(TristateCheckBox$State state) {
        selectionState = state;
    }
}
