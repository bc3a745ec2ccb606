/*
 * Keeps the ordered peer list for hot backup and a cursor into it. configure puts the configured
 * peer first and the strategy's other peers after it. nextPeerDelay moves the cursor round the
 * list, while retryDelay stays on the same peer. An attempt count, cleared by resetAttempts and
 * ping, lengthens the wait after each full round. All methods lock the selector, so callers on
 * different threads see one consistent state.
 */
package obtator.jconnection;

import java.util.ArrayList;
import java.util.List;

import obtator.jutils.AppLogger;

/**
 * With hot backup on, picks the peer each connection attempt goes to: the configured peer first,
 * then the backup peers in turn.
 */
public class PeerSelector {

    private final List<ConnectionConfig> m_peers = new ArrayList<ConnectionConfig>();
    private int m_current;
    private int m_attempts;
    private int m_retryDelay;
    private int m_authWaitInterval;
    private boolean m_final;

    /** Starts over from this config, followed by the strategy's backup peers. */
    public synchronized void configure(ConnectionConfig config, HotBackupStrategy strategy) {
        m_peers.clear();
        // The configured peer is copied into index 0; strategy peers equal to it are skipped
        // below, so it is tried only once per round.
        m_peers.add(config.copy());
        for (ConnectionConfig peer : strategy.getPeers()) {
            if (!peer.equals(config)) {
                m_peers.add(peer);
            }
        }
        // m_attempts is left as it was here; only resetAttempts and ping clear it.
        m_current = 0;
        m_retryDelay = strategy.getRetryDelay();
        m_authWaitInterval = strategy.getAuthWaitInterval();
        m_final = false;
    }

    /**
     * Needs a prior configure call, because get on the empty list throws.
     */
    public synchronized ConnectionConfig getCurrentPeer() {
        return m_peers.get(m_current);
    }

    public synchronized void resetAttempts() {
        m_attempts = 0;
        m_final = false;
    }

    public synchronized int getRedirectDelay() {
        return m_retryDelay;
    }

    public synchronized int getAuthWaitInterval() {
        return m_authWaitInterval;
    }

    /** Moves to the next peer; the delay grows with each round over all peers. */
    public synchronized int nextPeerDelay(ConnectionConfig failed) {
        m_attempts++;
        m_current = (m_current + 1) % m_peers.size();
        AppLogger.info("Next hot backup peer: " + getCurrentPeer().describe());
        // Only the wrap back to index 0 waits; other moves return 0 and connect at once. Example
        // with 3 peers, a delay of 5000 and 0 attempts: the third failure returns the cursor to 0
        // with 3 attempts and gives 5000 * (1 + 3/3) = 10000.
        return m_current == 0 ? m_retryDelay * (1 + m_attempts / m_peers.size()) : 0;
    }

    /** Stays on the same peer and tries again after the retry delay. */
    public synchronized int retryDelay(ConnectionConfig failed) {
        m_attempts++;
        // Counts as an attempt too, so retries on one peer also lengthen the next wrap-around
        // wait.
        return m_retryDelay;
    }

    public synchronized void onFinalDisconnect() {
        m_final = true;
    }

    public synchronized boolean isFinal() {
        return m_final;
    }

    /** Marks the current peer as answering, so the next failure starts counting afresh. */
    public synchronized void ping() {
        m_attempts = 0;
    }
}
