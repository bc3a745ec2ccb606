/*
 * Wraps the trimmed parameters line in a logon message under FARM_END_POINTS and feeds it to the
 * session's processMessage as SampleData, as though the server had sent it.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jfix.SampleData;
import jutils.ArrayUtils;

/**
 * Sends the farms' primary end points (host:port,...) as an unsolicited logon answer would.
 */
class UnsolicitedLogonEndpointsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The logon tag of the farms' primary end points (guess: no file gives it). */
    static final int FARM_END_POINTS = 6728;

    UnsolicitedLogonEndpointsAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Enter the end points, e.g. localhost:4001,localhost:4002");
            return;
        }
        // "localhost:4001,localhost:4002" gives 35=A|6728=localhost:4001,localhost:4002; the list
        // is passed on as typed, without checks.
        String line = "35=A|" + FARM_END_POINTS + "=" + getParams().trim();
        app.processMessage(new SampleData(line));
        output().println("Farm end points update sent: " + line);
    }
}
