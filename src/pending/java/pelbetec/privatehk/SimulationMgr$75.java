package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

/**
 * Sends a plain pop-up bulletin for the exchange of the parameters line, an error followed by its
 * resolution.
 */
class SimulationMgr$75 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$75(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        SimulationMgr.sendIndexedBulletin(app, getLabel(), FixNewsType.POPUP_TEXT, 1);
        SimulationMgr.sendIndexedBulletin(app, getLabel(), FixNewsType.POPUP_TEXT, 2);
    }
}
