/*
 * Narrow view of an account chooser: one query for the current account, whose only exposed fact is
 * whether it is enabled.
 */
package jtable.row;

/**
 * The account chooser the row tables' settings follow: its current account, null while none is
 * chosen.
 */
interface AccountSelector {

    Account currentAccount();

    /** An account of the chooser; a disabled one is not worked on. */
    interface Account {
        boolean isEnabled();
    }
}
