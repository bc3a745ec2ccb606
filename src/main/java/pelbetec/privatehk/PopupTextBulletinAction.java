/*
 * Sends a news bulletin of the plain-text pop-up type through the static
 * SimulationMgr.sendNewsBulletin; the action's label is the content passed.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

/**
 * Sends a plain pop-up bulletin whose resolution is the parameters line (an exchange).
 */
class PopupTextBulletinAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PopupTextBulletinAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        SimulationMgr.sendNewsBulletin(app, getLabel(), FixNewsType.POPUP_TEXT);
    }
}
