/*
 * Sends a HotBackupStatusMessage naming an unreachable host and, as its second field, the
 * session's own host, then prints whether the send went through.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jfix.HotBackupStatusMessage;
import jutils.ArrayUtils;

/**
 * Tells the server the backup host (the parameter, else this session's host) is unreachable; the server answers with the next end point.
 */
class HostUnreachableAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    HostUnreachableAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        String host = ArrayUtils.isEmpty(getParams()) ? app.getHost() : getParams().trim();
        // Only the boolean returned by send picks the printed line; a false return is always
        // reported as "Not connected".
        if (app.send(new HotBackupStatusMessage(host, app.getHost()))) {
            output().println("Host-Unreachable sent for " + host);
        } else {
            output().println("Not connected");
        }
    }
}
