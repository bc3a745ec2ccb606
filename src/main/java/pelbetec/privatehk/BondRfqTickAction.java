/*
 * Flips the bondRfq attribute on the selected contract's order details, fires a market data change
 * and prints the new state.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderDetails;
import pelbetec.selection.SelectionLookup;

/**
 * Marks the selected bond as open for requests for quote (the RFQ generic tick), or not.
 */
class BondRfqTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /**
     * Attribute key whose presence is read as the RFQ tick being on.
     */
    static final String BOND_RFQ = "bondRfq";

    BondRfqTickAction(SimulationMgr owner, String label) {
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
        OrderDetails details = contract.getDetails();
        // The new state is the opposite of whether the attribute is present, so repeated presses
        // alternate on and off.
        boolean on = !details.hasAttribute(BOND_RFQ);
        details.setAttribute(BOND_RFQ, on);
        // Firing the market data change lets listeners see the flipped tick.
        contract.getMarketData().fireChanged();
        output().println("Bond RFQ tick " + (on ? "on" : "off") + " for " + contract.getSymbol());
    }
}
