package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Sends the end-of-day ('end') bulletin.
 */
class SimulationMgr$78 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$78(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        SimulationMgr.sendEodBulletin(app);
    }
}
