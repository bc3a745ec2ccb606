/*
 * Finds the ActiveOrderLocator for the source component and goes through every order model on its
 * active page. It turns off the transmit flag of each order that is not submitted and still set to
 * transmit, and then prints how many were changed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.SelectionModel;

import trader.action.ActiveOrderLocator;

/**
 * Marks every order on the active page of the basket window that is not yet submitted as
 * deactivated (not to be transmitted); nothing is sent.
 * Read from the label alone; "deactivated" as "not transmitted" is a guess.
 */
class DeactivateInactiveBasketOrdersAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DeactivateInactiveBasketOrdersAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        ActiveOrderLocator locator = (ActiveOrderLocator) findLocator(ActiveOrderLocator.class, source);
        // Both a locator and an active page are required; otherwise only a prompt is printed.
        if (locator == null || locator.getActivePage() == null) {
            output().println("Please select the basket window");
            return;
        }
        int count = 0;
        for (SelectionModel order : locator.getActivePage().getPageModels()) {
            // Orders already set not to transmit are neither changed nor counted, so pressing
            // again right away reports 0.
            if (!order.isSubmitted() && order.isTransmit()) {
                order.setTransmit(false);
                count++;
            }
        }
        // The count is only the orders changed by this press.
        output().println("Deactivated orders: " + count);
    }
}
