/*
 * Plays the parameters line back into the application as one incoming message, but only when its
 * field 320 contains FAKE.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jfix.SampleData;
import jutils.ArrayUtils;

/**
 * Plays the parameter line back as a security definition answer; its tag 320 must contain FAKE.
 */
class SecDefResponseAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SecDefResponseAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // Null parameters become an empty line, which has no field 320 and so gets the example
        // message.
        String line = ArrayUtils.nullToEmpty(getParams()).trim();
        String reqId = new SampleData(line).getField(320);
        // The FAKE marker is required, so only lines marked as simulated are played back.
        if (reqId == null || !reqId.contains("FAKE")) {
            output().println("Example: 35=d|320=FAKE1|55=IBM|167=STK|207=SMART");
            return;
        }
        // The line is parsed a second time for playback.
        app.processMessage(new SampleData(line));
        output().println("SecDef response played: " + line);
    }
}
