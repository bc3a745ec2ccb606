/*
 * Calls the static SimulationMgr.sendEodBulletin with the app; the owner field and the source
 * component are not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Sends the end-of-day ('end') bulletin.
 */
class EodBulletinAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    EodBulletinAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        SimulationMgr.sendEodBulletin(app);
    }
}
