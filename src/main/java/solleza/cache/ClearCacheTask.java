/*
 * Task that is its own filter: it matches every entry, so removeMatchingOf empties the cache.
 */
package solleza.cache;

import java.util.Set;

/**
 * Removes every entry of the cache.
 */
class ClearCacheTask implements Runnable, CacheEntryFilter {
    final QueryCache cache;

    ClearCacheTask(QueryCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        Set<CacheManager> removed = QueryCache.removeMatchingOf(cache, this);
        // Release follows removal, so the handler of each evicted entry leaves the dispatcher.
        for (CacheManager manager : removed) {
            manager.release();
        }
    }

    @Override
    public boolean matches(CacheManager manager) {
        return true;
    }
}
