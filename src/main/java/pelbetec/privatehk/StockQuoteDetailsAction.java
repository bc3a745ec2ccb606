/*
 * Requests top data for the selected contract, but only when it is a stock.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import jfix.SecType;

import pelbetec.selection.SelectionLookup;

/**
 * Pushes simulated top data (bid, ask and their sizes) for the selected stock, for its quote
 * details.
 * What it does is read from the label alone (a guess).
 */
class StockQuoteDetailsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    StockQuoteDetailsAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        // Either no selection or a non-STK contract stops here with a prompt.
        if (contract == null || contract.getSecType() != SecType.STK) {
            output().println("Please select a STK contract");
            return;
        }
        // The request goes through SimulationMgr's static helper, so this action's own owner field
        // is not used.
        SimulationMgr.requestTopData(contract);
        output().println("Quote details data simulated for " + contract.getSymbol());
    }
}
