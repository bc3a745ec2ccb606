/*
 * Passes the parameters line, a delay of 60 and the handler to the static
 * SimulationMgr.disconnectFarms, which does the disconnecting and the reconnect; the owner field
 * is not used.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Disconnects the market data and HMDS farms, or only the farm named in the parameters line, and
 * connects them again after one minute.
 */
class FarmDisconnectAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    FarmDisconnectAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        SimulationMgr.disconnectFarms(app, getParams(), 60, getHandler());
    }
}
