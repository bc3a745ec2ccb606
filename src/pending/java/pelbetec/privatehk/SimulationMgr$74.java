package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

/**
 * Sends a plain BBS bulletin for the exchange of the parameters line, an error followed by its
 * resolution.
 */
class SimulationMgr$74 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$74(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        SimulationMgr.sendIndexedBulletin(app, getLabel(), FixNewsType.BBS, 1);
        SimulationMgr.sendIndexedBulletin(app, getLabel(), FixNewsType.BBS, 2);
    }
}
