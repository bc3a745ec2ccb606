/*
 * Builds a pipe-separated message line from the parameters, hands it to app.processMessage wrapped
 * in SampleData, and then echoes the line to output().
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jfix.SampleData;
import jutils.ArrayUtils;

/**
 * Sends the farms' primary end points (host:port,...) as the logon answer on a reconnect does.
 */
class ReconnectLogonEndpointsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ReconnectLogonEndpointsAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        // Without end points nothing is sent; only the usage hint is printed.
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Enter the end points, e.g. localhost:4001,localhost:4002");
            return;
        }
        // guess: the reconnect's logon answer carries the session's reset flag (141=Y)
        String line = "35=A|141=Y|" + UnsolicitedLogonEndpointsAction.FARM_END_POINTS + "=" + getParams().trim();
        app.processMessage(new SampleData(line));
        output().println("Farm end points update on reconnect sent: " + line);
    }
}
