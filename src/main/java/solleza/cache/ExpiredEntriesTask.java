/*
 * Runs on the processor every cleanup period. It acts as its own filter: it records the current
 * time, then asks the cache to remove every entry that counts as expired at that time. Each
 * removed entry is logged and then released.
 */
package solleza.cache;

import java.util.Set;
import java.util.logging.Level;

import jutils.ChartLogWriter;
import jutils.DataLogger;

/**
 * Runs on the processor every cleanup period and removes the entries that have expired.
 */
class ExpiredEntriesTask implements Runnable, CacheEntryFilter {
    final QueryCache cache;
    /**
     * Holds the time of the current run, written just before the removal. Every entry in one run
     * is then judged against the same instant.
     */
    private long m_now;

    ExpiredEntriesTask(QueryCache cache, CacheAccessToken token) {
        this.cache = cache;
    }

    @Override
    public void run() {
        m_now = System.currentTimeMillis();
        // The task passes itself as the filter, so the matches method reads the time set just
        // above.
        Set<CacheManager> removed = QueryCache.removeMatchingOf(cache, this);
        for (CacheManager manager : removed) {
            // The snapshot is logged before the release, while the manager still holds its data.
            DataLogger.log(ChartLogWriter.DebugArea.CACHE, Level.INFO, "expired", manager.snapshot());
            manager.release();
        }
    }

    @Override
    public boolean matches(CacheManager manager) {
        return manager.isExpired(m_now);
    }
}
