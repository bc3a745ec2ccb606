/*
 * Finds the ActiveOrderLocator for the source component. On its active page it turns off the
 * transmit flag of every active order still set to transmit and collects those orders. It then
 * hands them all in one call to the order entry's submitAll, with an OrderProcListener for the
 * outcome.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import jclient.ClientApp;
import jclient.SelectionModel;

import trader.action.ActiveOrderLocator;
import trader.order.DirectionComparator;

/**
 * Marks every transmitted order on the active page of the basket window as deactivated (not
 * transmitted) and sends the change of each to the server.
 * Read from the label and OrderProcListener (which applies each order); "deactivated" as
 * "not transmitted" is a guess.
 */
class DeactivateTransmittedBasketOrdersAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DeactivateTransmittedBasketOrdersAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        ActiveOrderLocator locator = (ActiveOrderLocator) findLocator(ActiveOrderLocator.class, source);
        // Both a locator and an active page are required before any order is touched.
        if (locator == null || locator.getActivePage() == null) {
            output().println("Please select the basket window");
            return;
        }
        List<SelectionModel> orders = new ArrayList<SelectionModel>();
        for (SelectionModel order : locator.getActivePage().getPageModels()) {
            // Only orders that are active and still transmitting qualify; all others are left as
            // they are.
            if (order.isActive() && order.isTransmit()) {
                order.setTransmit(false);
                // Changed orders are collected, so that they are submitted together after the loop
                // and not one by one.
                orders.add(order);
            }
        }
        output().println("Deactivated orders: " + orders.size());
        // The batch goes out with DirectionComparator as the ordering argument. When nothing
        // matched, an empty array is still passed to submitAll.
        client().getOrderManager().getOrderEntry().submitAll(orders.toArray(new SelectionModel[0]),
                new OrderProcListener(this), DirectionComparator.INSTANCE);
    }
}
