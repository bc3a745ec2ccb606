/*
 * Saves the connection peer to Communication/Peer in the default settings file as a host:port
 * string, and logs the value written.
 */
package obtator.belvalio;

import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.PeerMapper;
import obtator.jutils.DebugFlags;
import obtator.jutils.AppLogger;

final class PeerSaver implements Runnable { 
    final ConnectionConfig peer;
    
    PeerSaver(ConnectionConfig peer) {
        this.peer = peer;
    }
    
    @Override
    public void run() {
        boolean dryRun = SettingsHolder.dryRun;
        String file = SettingsStore.getDefaultFile();
        SettingsStore settings = new SettingsStore();
        settings.load(file);
        SettingsEntry peerEntry = new SettingsEntry(settings, "Communication", "Peer", null);
        // The stored host and port come from the PeerMapper result, not from the peer as passed
        // in, so a mapped host h with port 4001 is saved as h:4001.
        ConnectionConfig scrambled = PeerMapper.map(peer);
        String peerString = scrambled.getHost() + ":" + scrambled.getPort();
        peerEntry.setString(peerString);
        AppLogger.log("Saved peer:" + peerString);
        SettingsStore.save(settings, file);
        if (dryRun) {
            DebugFlags.flag = !DebugFlags.flag;
        }
    }
}
