/*
 * Sets or resets the PL price in the extended data of the selected contract's details, then
 * notifies every observer of those details in all scopes.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.IRecObservable$ObserverType;
import jclient.IRecObservable$Scope;
import jclient.OrderDetails;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

/**
 * Gives the selected contract the P&L price of the parameters line, as the
 * PLPrice generic tick would (its extended data), and tells its record listeners;
 * "reset" forgets the value again.
 */
class PlPriceTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PlPriceTickAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        // A contract without details counts as no selection, since the value is stored in the
        // details.
        if (contract == null || contract.getDetails() == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        OrderDetails details = contract.getDetails();
        String params = ArrayUtils.nullToEmpty(getParams()).trim();
        if (ArrayUtils.matches(params, "reset")) {
            // Reset is done by storing Double.MAX_VALUE.
            details.extendedData().setPlPrice(Double.MAX_VALUE);
            output().println("PLPrice has been reset for " + contract.getSymbol());
        } else {
            try {
                // A parse failure returns before the notification, so observers are told only when
                // a value was stored.
                details.extendedData().setPlPrice(Double.parseDouble(params));
            } catch (NumberFormatException e) {
                output().println("Enter the price, e.g. 101.25, or reset");
                return;
            }
            output().println("PLPrice " + params + " has been set for " + contract.getSymbol());
        }
        // Runs for both reset and a new value, with ALL scope and ALL observer type.
        details.notifyObservers(IRecObservable$Scope.ALL, IRecObservable$ObserverType.ALL);
    }
}
