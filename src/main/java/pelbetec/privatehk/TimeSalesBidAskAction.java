/*
 * Looks up the first selected contract of the table holding the source component and asks
 * SimulationMgr for simulated bid and ask data on it; with no selection it only prints a hint.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

/**
 * Pushes a simulated bid and ask, with their sizes, for the contract selected in the Time&Sales
 * table.
 */
class TimeSalesBidAskAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    TimeSalesBidAskAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select a contract in the Time&Sales table");
            return;
        }
        SimulationMgr.requestBidAskData(contract);
    }
}
