/*
 * Reads the source component's selection states through getSelectionStates and prints, to
 * output(), the id of the order of each state that holds one.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.selection.SelectionState;

/**
 * Prints the order id of each selected order row.
 */
class PrintOrderIdAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PrintOrderIdAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // Set by any state with an order, so the prompt appears only when no selected row has one,
        // including when nothing is selected.
        boolean found = false;
        for (SelectionState state : getSelectionStates(source)) {
            if (state.hasOrder()) {
                output().println("Order ID: " + state.getOrder().getOrderId());
                found = true;
            }
        }
        if (!found) {
            output().println("Please select an order row");
        }
    }
}
