/*
 * Finds the contract selected in the source component and asks app.priceEntries() for its entry.
 * The answer delivered to the callback is forwarded to a HoursUpdateListener made for this action
 * and contract.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

/**
 * Asks for the trading and liquid hours of the selected contract and prints them, day by day, when
 * they arrive.
 */
class PrintTradingHoursAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PrintTradingHoursAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            logger().log("Please select valid ticker row on a page");
            return;
        }
        // The listener is built before the request so that the callback can reach it whenever the
        // entry is delivered.
        HoursUpdateListener listener = new HoursUpdateListener(this, contract);
        app.priceEntries().request(contract, entry -> {
            // An entry identical to PriceEntry.NONE goes to onError; any other entry is passed on
            // to onHours.
            if (entry == feature.lh.PriceEntry.NONE) {
                listener.onError();
            } else {
                listener.onHours(entry);
            }
        });
    }
}
