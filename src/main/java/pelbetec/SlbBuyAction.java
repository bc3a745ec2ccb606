/*
 * Buy action limited to selections made up entirely of SLB tickers. It never allows borrowing and
 * always closes its window after running.
 */
package pelbetec;

import jfix.SecType;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionState;

/**
 * Buy of a securities lending and borrowing (SLB) contract.
 */
public class SlbBuyAction extends BuyAction {

    /** @return true when the selected items are all SLB tickers */
    public static boolean isSlbSelection(SelectionContext context) {
        SelectionState[] items = context.getItems();
        // A null or empty selection gives false, so the action is never enabled without a
        // selection.
        if (items == null || items.length == 0) {
            return false;
        }
        for (SelectionState state : items) {
            // One item that is not a ticker, or one ticker of another security type, disables the
            // action; for example, two SLB tickers plus one stock give false.
            if (!state.isTicker() || state.getTicker().getSecType() != SecType.SLB) {
                return false;
            }
        }
        return true;
    }

    /** @return true when the order may borrow shares */
    public boolean isBorrowAllowed() {
        return false;
    }

    /** @return true when the window closes after the order is made */
    public boolean isCloseOnRun() {
        return true;
    }

    @Override
    public boolean isEnabledFor(SelectionContext context) {
        return isSlbSelection(context);
    }
}
