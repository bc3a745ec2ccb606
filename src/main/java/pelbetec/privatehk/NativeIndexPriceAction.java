/*
 * Checks the selection, then the parameters line, parses the line as a double and writes it as the
 * last price of the contract's market data before firing the change. Each failed check prints a
 * hint on the output and returns without touching the data.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketData;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

/**
 * Gives the selected index the last price of the parameters line as its native (exchange) price and
 * tells the listeners of its market data.
 * Format guessed from the label: price.
 */
class NativeIndexPriceAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    NativeIndexPriceAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Enter the last price, e.g. 1234.5");
            return;
        }
        try {
            // Surrounding spaces are trimmed, so " 1234.5 " gives 1234.5; text such as "abc"
            // throws NumberFormatException, which is caught below and printed.
            double last = Double.parseDouble(getParams().trim());
            MarketData marketData = contract.getMarketData();
            marketData.setLast(last);
            // Fired only after setLast, so listeners read the new last price.
            marketData.fireChanged();
            output().println("Native index price " + last + " set for " + contract.getSymbol());
        } catch (NumberFormatException e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
