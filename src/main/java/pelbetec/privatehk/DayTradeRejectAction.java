/*
 * Walks the selection states of the source component and simulates a day-trade reject on every
 * order that exists and is not yet submitted. It prints one line per order, or a prompt when none
 * qualified.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.SelectionModel;
import jfix.FixOrderState;
import pelbetec.selection.SelectionState;

/**
 * Rejects each selected inactive order as the server's day-trade check would.
 */
class DayTradeRejectAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The reject reason of the pattern day-trade check (guess: no label key in the tree). */
    static final String DAY_TRADE_REJECT = "Order rejected: pattern day trading rule";

    DayTradeRejectAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        boolean found = false;
        for (SelectionState state : getSelectionStates(source)) {
            SelectionModel order = state.hasOrder() ? state.getOrder() : null;
            // Rows without an order, and orders already submitted, are left unchanged.
            if (order != null && !order.isSubmitted()) {
                // Each order is first prepared for simulation, then set to REJECTED, and only then
                // given the reject reason, in this order.
                order.prepareForSimulation();
                order.setState(FixOrderState.REJECTED);
                order.reject(DAY_TRADE_REJECT);
                output().println("DayTrade reject simulated for order " + order.getOrderId());
                found = true;
            }
        }
        // found is still false only when no selected order passed the check above.
        if (!found) {
            output().println("Please select an inactive STK order row");
        }
    }
}
