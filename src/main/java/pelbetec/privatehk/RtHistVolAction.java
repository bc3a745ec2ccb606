/*
 * Checks that the source component has a selected contract, then hands it to onContract of a new
 * HistVolInputListener tied to this action.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

/**
 * Sets the RTHISTVOL record of the selected contract to the value in the parameters line, or resets it for "reset".
 */
class RtHistVolAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    RtHistVolAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        // No listener is made when no contract is selected.
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        new HistVolInputListener(this).onContract(contract);
    }
}
