package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trading server's record of the backup-site reports the client sends
 * (jfix.HotBackupStatusMessage): the hosts the client could not reach and the host its session is on.
 * It only keeps them; the server sends no answer.
 */
public final class BackupStatusReports {

    /** The user-message kind of the report (jfix.HotBackupStatusMessage.KIND). */
    static final int KIND = 6160;

    private final List<String[]> reports = new ArrayList<>();

    synchronized void record(Map<String, String> fields) {
        reports.add(new String[] {fields.getOrDefault("6730", ""), fields.getOrDefault("6731", "")});
    }

    /** How many reports came. */
    public synchronized int count() {
        return reports.size();
    }

    /** The base host (6731) of the last report; null before any. */
    public synchronized String lastBaseHost() {
        return reports.isEmpty() ? null : reports.get(reports.size() - 1)[1];
    }

    /** The unreachable hosts (6730) of the last report; null before any. */
    public synchronized String lastUnavailableHosts() {
        return reports.isEmpty() ? null : reports.get(reports.size() - 1)[0];
    }
}
