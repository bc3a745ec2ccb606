/*
 * Sends a news bulletin of type HTML through SimulationMgr.sendNewsBulletin.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.FixNewsType;

/**
 * Sends an HTML bulletin whose text is the parameters line.
 */
class HtmlBulletinAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    HtmlBulletinAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // The label is used as the bulletin text; when run from the dialog, the label is the
        // parameters line.
        SimulationMgr.sendNewsBulletin(app, getLabel(), FixNewsType.HTML);
    }
}
