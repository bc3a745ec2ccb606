/*
 * Hands the action's label to SimulationMgr.simulateScanParams and picks the printed line from its
 * boolean result, naming the label either way.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Loads scanner parameters xml from the file named in the parameters line.
 */
class ScannerParamsLoadAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ScannerParamsLoadAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        boolean done = SimulationMgr.simulateScanParams(getLabel());
        output().println(done ? "Scanner parameters loaded from " + getLabel()
                : "Can not load scanner parameters from " + getLabel());
    }
}
