/*
 * Runs an EngineDisconnectTask for each HMDS engine of the connection manager whose descriptor
 * name matches the parameters line, or for every engine when that line is empty. If nothing
 * matches, it prints an unknown-farm message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

import rallero.HmdsEngine;

/**
 * Disconnects the HMDS farm named in the parameters line, or every HMDS farm when it is empty.
 */
class HmdsFarmDisconnectAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    HmdsFarmDisconnectAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        String farmName = getParams();
        boolean found = false;
        for (Object obj : app.getConnectionManager().getHmdsGroup().getEngines()) {
            HmdsEngine engine = (HmdsEngine) obj;
            // Names are compared case-insensitively after trimming the parameters, so " hfarm "
            // matches an engine named HFARM, and every engine with that name is disconnected.
            if (ArrayUtils.isEmpty(farmName) || engine.getDescriptor().getName().equalsIgnoreCase(farmName.trim())) {
                // run is called directly, so each disconnect finishes on the current thread before
                // the loop moves on.
                new EngineDisconnectTask(getHandler(), engine).run();
                found = true;
            }
        }
        if (!found) {
            getHandler().print("Unknown HMDS farm: " + farmName);
        }
    }
}
