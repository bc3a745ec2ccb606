package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Reports an error, with the text of the parameters line when one is given, as the application
 * reports its own errors.
 */
class SimulationMgr$83 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$83(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        String text = ArrayUtils.isNotEmpty(getParams()) ? getParams() : "Simulated error";
        ArrayUtils.reportError(text);
        output().println("Error reported: " + text);
    }
}
