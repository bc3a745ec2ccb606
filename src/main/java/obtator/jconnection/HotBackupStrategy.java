/*
 * Settings for moving the connection between peers: an on flag, a list of peers, a retry delay and
 * an authentication wait. The constructor copies the given entries into a list of its own, but
 * getPeers returns that list itself, so callers can change the peers. SINGLE_HOST and off() both
 * hold an empty list and zero waits, and differ only in the on flag.
 */
package obtator.jconnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot backup: whether the connection may move to backup peers, which peers there are and how long
 * to wait before trying the next one.
 */
public class HotBackupStrategy {

    /**
     * Hot backup on, but with the one host only: the connection retries its own host and never
     * moves to a backup site (compared by identity).
     */
    public static final HotBackupStrategy SINGLE_HOST = new HotBackupStrategy(true, new ArrayList<ConnectionConfig>(), 0, 0);

    private final boolean m_on;
    private final List<ConnectionConfig> m_peers = new ArrayList<ConnectionConfig>();
    private final int m_retryDelay;
    private final int m_authWaitInterval;

    public HotBackupStrategy(boolean on, List<ConnectionConfig> peers, int retryDelay, int authWaitInterval) {
        m_on = on;
        // addAll copies the entries into this list; the configs themselves are shared, not copied.
        m_peers.addAll(peers);
        m_retryDelay = retryDelay;
        m_authWaitInterval = authWaitInterval;
    }

    /** Hot backup off: one peer, no switching. */
    public static HotBackupStrategy off() {
        // Each call makes a new instance, unlike SINGLE_HOST, which is one shared object.
        return new HotBackupStrategy(false, new ArrayList<ConnectionConfig>(), 0, 0);
    }

    public boolean on() {
        return m_on;
    }

    public List<ConnectionConfig> getPeers() {
        return m_peers;
    }

    public int getRetryDelay() {
        return m_retryDelay;
    }

    public int getAuthWaitInterval() {
        return m_authWaitInterval;
    }
}
