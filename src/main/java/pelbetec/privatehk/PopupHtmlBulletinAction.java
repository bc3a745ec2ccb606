/*
 * Sends a news bulletin of the HTML pop-up type through the static SimulationMgr.sendNewsBulletin,
 * using the action's label as the bulletin text.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

/**
 * Sends an HTML pop-up bulletin whose text is the parameters line.
 */
class PopupHtmlBulletinAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PopupHtmlBulletinAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        SimulationMgr.sendNewsBulletin(app, getLabel(), FixNewsType.POPUP_HTML);
    }
}
