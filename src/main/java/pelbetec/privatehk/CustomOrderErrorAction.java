/*
 * Takes the trimmed text of the parameters line and walks every selection state of the source
 * component. Each state that holds an order has that order rejected with the text, and a line is
 * reported for it. A prompt is printed instead when the parameters are empty or no selected row
 * has an order.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionState;

/**
 * Rejects each selected order with the error of the parameters line, a label key or a text (the
 * order keeps it as its reject reason and its observers are told), as an order error the server
 * would send.
 * Reading "custom order error" as a reject with the entered text is a guess from the label.
 */
class CustomOrderErrorAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    CustomOrderErrorAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // With empty parameters, no order is touched; only the prompt is shown.
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Enter the error text (or its label key) in the parameters line");
            return;
        }
        // The text is trimmed once, so every order gets the same reason, for example "  bad price
        // " becomes "bad price".
        String text = getParams().trim();
        boolean found = false;
        // All selected rows that carry an order are rejected, not only the first. Rows without an
        // order are skipped silently.
        for (SelectionState state : getSelectionStates(source)) {
            if (state.hasOrder()) {
                state.getOrder().reject(text);
                output().println("Order " + state.getOrder().getOrderId() + " rejected: " + text);
                found = true;
            }
        }
        // found stays false only when no selected row had an order.
        if (!found) {
            output().println("Please select an order row");
        }
    }
}
