/*
 * Sends the trimmed parameters line, or "35=A" when it is empty, to the client as sample data and
 * echoes the line that was processed.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jfix.SampleData;
import jutils.ArrayUtils;

/**
 * Plays the parameters line back as a permissions update from the server (the logon answer, 35=A, when empty).
 */
class PermissionsUpdateAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PermissionsUpdateAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        String line = ArrayUtils.isEmpty(getParams()) ? "35=A" : getParams().trim();
        app.processMessage(new SampleData(line));
        // The echo shows the exact text processed, including the default when none was given.
        output().println("Permissions update simulated: " + line);
    }
}
