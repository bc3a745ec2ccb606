/*
 * Parses a fixed order book string against the selected contract record with the contract's price
 * format. It applies the resulting BookUpdate to the contract's depth book through
 * DeepDataAction.apply. The action needs a selected record and private mode; otherwise it only
 * prints a hint.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jccp.BookUpdate;

import jclient.ClientApp;
import jclient.ContractRecord;
import jclient.record.BookUpdateParser;

/**
 * Loads a bad simulated order book into the selected contract record: a crossed book (the bids
 * reach above the lowest asks) with level updates at a zero price. The book is the one
 * DeepDataAction carries and does not use; that it is the "bad deep data" is a guess.
 */
class BadDeepDataAction extends PrivateHotkeyAction {
    // guess: the bad book is the one DeepDataAction carries unused (see above)
    private static final String BAD_BOOK = "ib/0/3@96.84/,ib/1/6@96.83/,ib/2/6@96.82000000000001/,ib/3/35@96.81/,ib/4/29@96.8/,ib/5/27@96.79/,ib/6/48@96.77/,ib/7/14@96.76/,ib/8/30@96.75/,ib/9/77@96.74000000000001/,ib/10/15@96.73/,ib/11/8@96.72/,ib/12/40@96.71000000000001/,ib/13/15@96.7/,ib/14/8@96.67/,ib/15/20@96.65/,ib/16/3@96.63/,ib/17/3@96.62/,ib/18/11@96.61/,ib/19/31@96.60000000000001/,ub/16/2@0.0/,ub/17/2@0.0/,ub/3/25@0.0/,ub/4/39@0.0/,ub/6/47@0.0/,ub/12/41@0.0/,ub/13/14@0.0/,ub/5/28@0.0/,ub/9/78@0.0/,is/0/3@96.62/,is/1/6@96.63/,is/2/6@96.63000000000001/,is/3/35@96.64/,is/4/29@96.68/,is/5/27@96.71/,is/6/48@96.72/,is/7/14@96.73/,is/8/30@96.74/,is/9/77@96.74000000000001/,is/10/15@96.75/,is/11/8@96.761/,is/12/40@96.77000000000001/,is/13/15@96.78/,is/14/8@96.79/,is/15/20@96.80/,is/16/3@96.81/";

    /**
     * Kept for the owning SimulationMgr; perform does not read it.
     */
    final SimulationMgr owner;

    BadDeepDataAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // The record comes from the application's selection, not from the source component, unlike
        // the ticker-row actions.
        ContractRecord record = app.selection().getSelected();
        // As for the good book: nothing without a selected record or private mode.
        if (record == null || !app.access().isPrivateModeAllowed()) {
            output().println("Please select a contract record (private mode must be allowed)");
            return;
        }
        // BookUpdateParser needs the record and its price format to turn the text levels into an
        // update.
        BookUpdate update = BookUpdateParser.parse(record, BAD_BOOK, record.getContract().getDescriptor().getPriceFormat());
        // Going through DeepDataAction.apply gives this book the same application path as the
        // other simulated book.
        DeepDataAction.apply(record.getContract().getDepthBook(), update);
        output().println("Bad deep data loaded for " + record.getSymbol());
    }
}
