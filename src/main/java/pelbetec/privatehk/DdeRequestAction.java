/*
 * Shows a message that DDE is unavailable. The session and the target component are ignored.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

class DdeRequestAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DdeRequestAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        // the program has no DDE server, so there is no request handler to simulate with
        ArrayUtils.showMessage("DDE is not available in this session");
    }
}
