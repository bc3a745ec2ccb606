/*
 * Reads a mode from the label and passes contracts to a FlagContractListener built with the frozen
 * flag. A mode of two or more characters sends only the selected contract; otherwise every
 * contract of the client model is sent.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

/**
 * Switches contracts to frozen (F) or regular (R) data: the whole table, or with FF and RR the selected contract only.
 */
class FrozenDataSwitchAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    FrozenDataSwitchAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // Only the first letter picks frozen or regular and only the length picks the scope, so
        // "f" counts as F and "Rx" as a selected-only R; case does not matter.
        String mode = getLabel() == null ? "" : getLabel().trim().toUpperCase();
        boolean frozen = mode.startsWith("F");
        // An empty label or one starting with any other letter, e.g. "X", prints the usage text
        // and changes nothing.
        if (!frozen && !mode.startsWith("R")) {
            output().println("Use F or R as a parameter to switch the whole table, or FF and RR for switching selected contracts only");
            return;
        }
        FlagContractListener listener = new FlagContractListener(this, frozen);
        if (mode.length() > 1) {
            // FF or RR: the selected contract only
            Contract2 contract = SelectionLookup.forComponent(source);
            if (contract == null) {
                output().println("Please select valid ticker row on a page");
                return;
            }
            listener.onContract(contract);
            return;
        }
        for (Contract2 contract : client().model().contracts()) {
            listener.onContract(contract);
        }
    }
}
