/*
 * Parses a price from the parameters line, publishes it as the GenericTicks.LAST tick for the
 * selected contract's conid, and stores it as the unadjusted last in the contract details.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;
import torlerel.GenericTicks;

/**
 * Sends the last regular-hours trade generic tick (the price in the parameters line) for the selected contract.
 */
class LastRthTradeTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    LastRthTradeTickAction(SimulationMgr owner, String label) {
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
        try {
            // A null line becomes empty, so an empty line fails to parse and shows the prompt;
            // "101.25" parses to 101.25.
            double price = Double.parseDouble(ArrayUtils.nullToEmpty(getParams()).trim());
            GenericTicks.LAST.publish(contract.getConid(), price);
            // This runs only after the publish call returns, so the details stay unchanged if
            // publishing throws.
            contract.getDetails().setUnadjustedLast(price);
            output().println("Last RTH trade " + price + " sent for " + contract.getSymbol());
        } catch (NumberFormatException e) {
            output().println("Enter the price, e.g. 101.25");
        }
    }
}
