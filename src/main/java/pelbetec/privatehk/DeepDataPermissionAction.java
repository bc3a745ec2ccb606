/*
 * Resolves the selected row to its contract, looks up that contract's exchange in the app's
 * exchange list and sets the deep-book permission code on it. If either the contract or the
 * exchange is missing, only a message is printed.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jfix.ExchangeInfo;
import pelbetec.selection.SelectionLookup;

/**
 * Grants the deep book data permission to the selected contract's exchange.
 */
class DeepDataPermissionAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The permission code of the deep book (guess). */
    static final String DEEP_PERMISSION = "DEEP";

    DeepDataPermissionAction(SimulationMgr owner, String label) {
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
        // The lookup uses the exchange of the contract. An exchange not in the list stops the
        // action before any permission changes.
        ExchangeInfo exchange = app.getExchanges().find(contract.getExchange());
        if (exchange == null) {
            output().println("Unknown exchange " + contract.getExchange());
            return;
        }
        // The permission is set on the ExchangeInfo, not on the contract itself.
        exchange.setPermissions(DEEP_PERMISSION);
        output().println("Deep data permission granted on " + contract.getExchange());
    }
}
