/*
 * choose asks the security definition service about the underlying's symbol. Its answer is handled
 * by a ProcessCallback that holds the chooser, the underlying, the security type and the row.
 * getChoiceView gives the view that offers contracts to the user, and requestDefault is the path
 * that sets the row's contract to the underlying itself.
 */
package com.ib.chart.gui;

import elrelin.ChoiceList;

import jclient.ChoiceMode;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;

/**
 * Picks, for a row, the contract of a security type on an underlying (the contract a chart of the
 * underlying goes to): the contracts the server knows for the underlying's symbol are offered to
 * the user; when there are none, the row takes the underlying itself.
 */
public class UnderlyingChooser {

    /** Offers contracts for the user to pick one from. */
    public interface ChoiceView {
        void show(ChoiceMode mode, ChoiceList choices, Object selected);
    }

    private final ClientApp client;
    private final ChoiceView choiceView;

    public UnderlyingChooser(ClientApp client, ChoiceView choiceView) {
        this.client = client;
        this.choiceView = choiceView;
    }

    /**
     * underlying must not be null, because its symbol is read before the request is sent.
     */
    public void choose(Contract2 underlying, String secType, RowItem item) {
        client.getSecDefService().request(underlying.getSymbol(), new ProcessCallback(this, underlying, secType, item));
    }

    ChoiceView getChoiceView(Contract2 underlying) {
        // The same view is returned whatever the underlying.
        return choiceView;
    }

    /** No contract of the type was offered: the row charts the underlying. */
    static void requestDefault(UnderlyingChooser chooser, String secType, RowItem item, Contract2 underlying) {
        item.setContract(underlying);
    }
}
