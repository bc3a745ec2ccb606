/*
 * Hands the hotkey's handler and a new TickLogListener tied to this action to the owner's
 * hasSelectedTickerRow; what gets printed depends on that listener.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Prints the ADVNow tick record of the contract of the selected row.
 */
class DumpAdvNowTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DumpAdvNowTickAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        owner.hasSelectedTickerRow(getHandler(), new TickLogListener(this));
    }
}
