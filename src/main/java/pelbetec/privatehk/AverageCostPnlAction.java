/*
 * Toggles the averageCostPnl attribute on the selected contract's order details and reports the
 * new state. Without a selection it only prints a hint.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderDetails;
import pelbetec.selection.SelectionLookup;

/**
 * Switches the P&L of the selected contract to the average cost method, or back.
 */
class AverageCostPnlAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /**
     * Attribute key whose presence on the details is read as the method being on.
     */
    static final String AVERAGE_COST = "averageCostPnl";

    AverageCostPnlAction(SimulationMgr owner, String label) {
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
        // The new state is the opposite of whether the attribute is present now, so each key press
        // flips it.
        boolean on = !details.hasAttribute(AVERAGE_COST);
        details.setAttribute(AVERAGE_COST, on);
        output().println("Average cost PnL method " + (on ? "on" : "off") + " for " + contract.getSymbol());
    }
}
