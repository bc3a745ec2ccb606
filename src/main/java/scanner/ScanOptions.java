/*
 * Holds the one flag of a scan request: fetch the results once as a snapshot, or keep the scan
 * running.
 */
package scanner;

/**
 * Options of a scan request: a snapshot asks for the results once instead of a running scan.
 */
public class ScanOptions {
    private boolean m_snapshot;

    public boolean isSnapshot() {
        return m_snapshot;
    }

    public void setSnapshot(boolean snapshot) {
        m_snapshot = snapshot;
    }
}
