/*
 * Hands the owner, the handler and the unparsed label to SimulationMgr.runSetMiscUrls, which does
 * all the work.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import pelbetec.HotkeyException;

class MiscUrlsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    MiscUrlsAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) throws HotkeyException {
        // All work is passed to runSetMiscUrls, along with the owner, handler and raw label.
        SimulationMgr.runSetMiscUrls(owner, getHandler(), getLabel());
    }
}
