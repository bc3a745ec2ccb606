/*
 * Passes the action's label to SimulationMgr.simulateScanHistogram and picks a success or failure
 * line from its boolean result; both lines name the same label.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

/**
 * Loads a scanner histogram response from the file named in the parameters line.
 */
class ScannerHistogramLoadAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ScannerHistogramLoadAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        boolean done = SimulationMgr.simulateScanHistogram(getLabel());
        output().println(done ? "Scanner histogram response loaded from " + getLabel()
                : "Can not load scanner histogram response from " + getLabel());
    }
}
