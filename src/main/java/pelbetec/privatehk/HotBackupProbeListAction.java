/*
 * Turns the label into a hot-backup site list: it resolves each ';'-separated server with
 * HostResolver and picks a host for a ConnectionConfig. It then gives both to the
 * HotBackupStatusManager singleton. Servers that fail to resolve are logged and skipped, and the
 * rest are still passed on.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.net.MalformedURLException;
import java.util.ArrayList;

import jclient.ClientApp;

import jconnection.service.HostResolver;

import feature.disaster.HotBackupStatusManager;

import pelbetec.HotkeyException;

import obtator.jconnection.ConnectionConfig;

class HotBackupProbeListAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    HotBackupProbeListAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) throws HotkeyException {
        String input = getLabel();
        String host = null;
        // A label of the form "servers|host" sets the host explicitly; any other number of '|'
        // leaves the whole label as the server list.
        String[] parts = input.split("\\|");
        // Java's split drops trailing empty strings, so "a;b|" gives one part and leaves the host
        // to be taken from the first server, while "a;b|c" gives host "c" and servers "a" and "b".
        if (parts.length == 2) {
            host = parts[1];
            input = parts[0];
        }

        // Servers are ';'-separated; with no explicit host, the first server also becomes the
        // host.
        String[] servers = input.split(";");
        // Holds only the end points that resolved; it can be empty and is still handed to the
        // manager.
        ArrayList pts = new ArrayList<>();
        for (String server : servers) {
            String cameFrom = server;
            // The host is taken from the first server before resolving, so it is set even when
            // that server does not resolve.
            if (host == null) {
                host = server;
            }
            try {
                pts.add(HostResolver.resolve(cameFrom));
            } catch (MalformedURLException e) {
                getHandler().log("Host not resolved: " + cameFrom);
            }
        }

        // The port is always 4000.
        ConnectionConfig client = new ConnectionConfig(host, 4000);
        // Runs once, after every server has been tried, with whatever list resulted.
        HotBackupStatusManager.getInstance().onSiteListReceived(pts, client);
    }
}
