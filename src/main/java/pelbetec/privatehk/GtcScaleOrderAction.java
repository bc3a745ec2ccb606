/*
 * For every selected row with a valid contract, builds a SelectionModel as a limit order with GTC
 * time in force that is its own scale parent, and hands it to the order manager as an added order.
 * The number of orders created is printed.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.SelectionModel;
import jfix.TifCodes;
import pelbetec.selection.SelectionState;
import syvivio.OrderType;
import trader.order.OrderOrigin;

/**
 * Creates a GTC scale order for each selected contract.
 */
class GtcScaleOrderAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    GtcScaleOrderAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        int count = 0;
        for (SelectionState state : getSelectionStates(source)) {
            Contract2 contract = state.getContract();
            // Rows without a contract, or whose contract Contract2.isInvalid rejects, are skipped
            // and not counted, so a selection made only of such rows prints the prompt.
            if (contract != null && !Contract2.isInvalid(contract)) {
                SelectionModel order = new SelectionModel(contract, OrderOrigin.DEFAULT);
                order.setOrderType(OrderType.LIMIT);
                // TifCodes.toCode turns the text "GTC" into the code the order stores.
                order.setTif(TifCodes.toCode("GTC"));
                // guess: a scale order is its own scale parent until its components are made
                order.setScaleParent(order);
                app.getOrderManager().orderAdded(order);
                count++;
            }
        }
        output().println(count == 0 ? "Please select contract rows" : "GTC scale orders created: " + count);
    }
}
