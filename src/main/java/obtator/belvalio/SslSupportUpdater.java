/*
 * Keeps a per-peer SSL status list in Logon/SupportsSSL of the default settings file; records are
 * separated by ";" and each record's fields by ",". run rebuilds the list in a StringBuilder,
 * copying other peers' records unchanged. This peer's record is replaced in place by a fresh one
 * from appendPeer, or added at the end if none exists. The rebuilt list is saved only while
 * changed stays 1; a malformed or still-current record for this peer resets it to 0.
 */
package obtator.belvalio;

import java.util.List;

import obtator.jconnection.ConnectionConfig;
import obtator.jutils.DebugFlags;
import obtator.jutils.PeriodPresets;
import obtator.jutils.AppLogger;

final class SslSupportUpdater implements Runnable {
    final ConnectionConfig peer;
    
    
    SslSupportUpdater(ConnectionConfig peer) {
        this.peer = peer;
    }
    
    @Override
    public void run() {        
        boolean dryRun = SettingsHolder.dryRun;
        SettingsStore settings = new SettingsStore();
        String file = SettingsStore.getDefaultFile();
        settings.load(file);
        int changed = 1;
        int wasFound = 0;
        String flags = settings.getString("Logon", "SupportsSSL");
        StringBuilder builder = new StringBuilder();
        if (!dryRun) {
            if (null != flags) {
                for (String record : DebugFlags.split(flags, ";")) {
                    // The peer key is matched against the first field of the record only.
                    int endHost = (record.equals(peer.getKey()) || record.startsWith(peer.getKey() + ",")) ? 0 : -1;
                    if (dryRun) break;
                    // endHost is 0 for a match and -1 otherwise. With key host1, the records
                    // "host1" and "host1,true,..." match, while "host10,true,..." does not.
                    if (endHost >= 0) {
                        // found the record of this peer
                        wasFound = 1;
                        List<String> items = DebugFlags.split(record, ",");
                        int itemsCount = items.size();
                        // A record with too few fields stops the loop. The partly built list is
                        // then never saved, because changed is 0.
                        if (itemsCount <= BaseIniFile.SupportsSslToken.SSL_RECORD_LAST_CHECKED.index()) {
                            // wrong record format
                            AppLogger.log("Wrong format of SSL support status:" + flags);
                            changed = 0;
                            break;
                        }
                        String val = items.get(BaseIniFile.SupportsSslToken.SSL_RECORD_LAST_CHECKED.index());
                        String val2 = items.get(BaseIniFile.SupportsSslToken.SSL_RECORD_AVAILABILITY.index());
                        Boolean sslAval = Boolean.valueOf(val2);
                        Boolean sslUsed = null;
                        // The last-used field is optional. A record without it leaves sslUsed null
                        // and is always rewritten.
                        if (items.size() > BaseIniFile.SupportsSslToken.SSL_RECORD_LAST_USED.index()) {
                            String sslUsedStr = items.get(BaseIniFile.SupportsSslToken.SSL_RECORD_LAST_USED.index());
                            sslUsed = Boolean.valueOf(sslUsedStr);
                        }
                        // the stored record is still current: nothing to save
                        if (DebugFlags.safeEquals(PeriodPresets.current(), val)
                                && DebugFlags.safeEquals(sslAval, peer.getSslAvailable())
                                && null != sslUsed
                                && sslUsed.booleanValue() == peer.isSslUsed()) {
                            changed = 0;
                            break;
                        }
                        // replace the record of this peer
                        appendPeer(builder);
                    } else {
                        // Separators are added only between records, so the rebuilt list never
                        // starts with ";".
                        if (builder.length() > 0) {
                            builder.append(";");
                        }
                        builder.append(record);
                    }
                }
            }
            // no record for this peer was stored yet => add one
            if (0 == wasFound) {
                // When SupportsSSL is absent or holds no record for this peer, the peer's record
                // is added at the end. An absent list therefore becomes just this one record.
                appendPeer(builder);
            }
        }
        if (!dryRun) {
            if (changed != 0) {
                settings.setString("Logon", "SupportsSSL", builder.toString());
                SettingsStore.save(settings, file);
            }
        }
        if (DebugFlags.flag) {
            SettingsHolder.dryRun = !dryRun;
        }
    }
    
    /**
     * Writes one record in the form key,availability,period,used, prefixed by ";" when the builder
     * already holds records. For example, key host1 with SSL available, period P and SSL not used
     * appends host1,true,P,false.
     */
    private void appendPeer(StringBuilder builder) {
        if (!SettingsHolder.dryRun) {
            if (builder.length() > 0) {
                builder.append(";");
            }
            builder.append(peer.getKey());
            builder.append(",");
            builder.append(peer.getSslAvailable().booleanValue());
            builder.append(",");
            builder.append(PeriodPresets.current());
            builder.append(",");
            builder.append(peer.isSslUsed());
        }
    }
}
