/*
 * Restarts the connection transport's ping with an interval from the parameters line, or with
 * ServerConnection.readPingInterval() when the line is empty.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jutils.ArrayUtils;
import obtator.jconnection.ServerConnection;

/**
 * Sets the session's keep-alive (ping) interval to the parameter in ms, or back to the default when empty.
 */
class KeepAliveTimeoutAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    KeepAliveTimeoutAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        try {
            // No range check is made, so 0 or negative values are passed straight to startPing.
            int millis = ArrayUtils.isEmpty(getParams()) ? ServerConnection.readPingInterval() : Integer.parseInt(getParams().trim());
            // The ping is restarted with the "CCPPing" tag on every run.
            app.getConnection().getTransport().startPing(millis, "CCPPing");
            output().println("Keep-alive timeout set to " + millis + " ms");
        } catch (NumberFormatException e) {
            // Only a non-numeric value reaches this branch; nothing is restarted then.
            output().println("Enter the timeout in milliseconds: " + e.getMessage());
        }
    }
}
