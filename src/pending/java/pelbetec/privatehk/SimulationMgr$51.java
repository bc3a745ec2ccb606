package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

/**
 * Prints the ADVNow tick record of the contract of the selected row.
 */
class SimulationMgr$51 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$51(SimulationMgr owner, String label) {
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
        new TickLogListener(this).onContract(contract);
    }
}
