/*
 * Feeds the application a logon reply whose text field carries the soft token mismatch message, as
 * if the server had sent it.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jfix.SampleData;

/**
 * Answers the logon as a soft token mismatch would: the session shows the error and closes.
 */
class SoftTokenMismatchAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /**
     * The message text placed after the 58= field of the simulated reply.
     */
    static final String SOFT_TOKEN_MISMATCH = "Soft token mismatch";

    SoftTokenMismatchAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        String line = "35=3|58=" + SOFT_TOKEN_MISMATCH;
        // The fixed line is processed like a server message; the parameters are not used.
        app.processMessage(new SampleData(line));
        output().println("Soft token mismatch simulated");
    }
}
