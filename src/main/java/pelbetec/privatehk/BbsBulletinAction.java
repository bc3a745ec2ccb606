/*
 * Sends a BBS news bulletin through SimulationMgr.sendNewsBulletin; this action supplies only its
 * label and the news type.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

/**
 * Sends a plain BBS bulletin whose resolution is the parameters line (an exchange).
 */
class BbsBulletinAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    BbsBulletinAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // The shared sender does the work, so this action differs from the other bulletin actions
        // only in FixNewsType.BBS.
        SimulationMgr.sendNewsBulletin(app, getLabel(), FixNewsType.BBS);
    }
}
