/*
 * Passes a message to ArrayUtils.reportError and then echoes the same text to output().
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Reports an error, with the text of the parameters line when one is given, as the application
 * reports its own errors.
 */
class ReportErrorAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ReportErrorAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // A non-empty parameters line is used untrimmed, so ' disk full ' keeps its spaces;
        // otherwise the fixed text is used.
        String text = ArrayUtils.isNotEmpty(getParams()) ? getParams() : "Simulated error";
        ArrayUtils.reportError(text);
        output().println("Error reported: " + text);
    }
}
