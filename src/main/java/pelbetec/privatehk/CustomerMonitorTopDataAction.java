/*
 * Resolves the selected row to its contract and runs a RequestTopDataTask for it, which pushes
 * simulated top data. Nothing happens beyond a prompt when no contract is selected.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

/**
 * Pushes simulated top data (bid, ask and their sizes) for the contract of the selected row, as
 * the customer monitor shows it.
 */
class CustomerMonitorTopDataAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    CustomerMonitorTopDataAction(SimulationMgr owner, String label) {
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
        // The task is run synchronously on the calling thread through run(), not queued; it
        // receives this action and the contract.
        new RequestTopDataTask(this, contract).run();
    }
}
