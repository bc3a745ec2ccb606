/*
 * SelectionState for one rebalance line, built from a contract, an account and a callback. Two
 * static checks decide whether order creation or line deletion applies to an array of such lines.
 */
package pelbetec;

import jclient.Contract2;

import jalrotor.def.AccountSpec;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;

/**
 * A selected line of a rebalance window: the contract of the line in the rebalanced account.
 * The rebalance actions act only on selections made of these.
 */
public class RebalanceSelection extends SelectionState {

    public RebalanceSelection(Contract2 ticker, AccountSpec account, SelectionCallback callback) {
        super(ticker, account, callback);
    }

    /** Orders are made for the selected lines that name a contract. */
    public static boolean canCreateRebalanceOrder(RebalanceSelection[] selection) {
        if (selection == null) {
            return false;
        }
        // One line naming a contract is enough to return true. Null lines are skipped, and a null
        // or empty array gives false.
        for (RebalanceSelection line : selection) {
            if (line != null && line.hasContract()) {
                return true;
            }
        }
        return false;
    }

    /** Any selected line can be deleted. */
    public static boolean canDeleteLine(RebalanceSelection[] selection) {
        // Only the array's emptiness counts here; entries are not inspected, so null entries still
        // count as lines.
        return selection != null && selection.length > 0;
    }
}
