package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

/**
 * Sends a plain BBS bulletin whose resolution is the parameters line (an exchange).
 */
class SimulationMgr$74 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$74(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        SimulationMgr.sendNewsBulletin(app, getLabel(), FixNewsType.BBS);
    }
}
