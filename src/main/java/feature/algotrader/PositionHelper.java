/*
 * Tab panel base that keeps the order entry context it was made with and leaves the algo model to
 * subclasses. getContract reads the contract from that context's selection model on every call.
 */
package feature.algotrader;

import belvalio.AbstractContent;

import jclient.Contract2;

import trader.extendedentry.attached.EntryContext;
import trader.tab.TabPanel;

/**
 * A tab of the algo trader that helps work a position: the order entry it works (its context,
 * with the order's selection model) and the contract of the position.
 */
public abstract class PositionHelper extends TabPanel {
    private static final long serialVersionUID = 1L;

    private final EntryContext context;

    protected PositionHelper(AbstractContent content, EntryContext context) {
        super(content);
        this.context = context;
    }

    public EntryContext getContext() {
        return context;
    }

    /** The contract of the position worked. */
    /** The model of the algo this tab shows. */
    public abstract AlgoModel getAlgoModel();

    public Contract2 getContract() {
        // Not cached, so a change of the selection model's contract shows on the next call; a null
        // context throws NullPointerException here.
        return context.getSelectionModel().getContract();
    }
}
