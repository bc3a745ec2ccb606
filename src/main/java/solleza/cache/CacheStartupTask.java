/*
 * Task queued first on the processor; until it runs, the routing has no cache, and endpoint
 * disconnects are ignored.
 */
package solleza.cache;

/**
 * First task of the processor: attaches the cache to its worker's routing, so that endpoint
 * disconnects reach the cache.
 */
class CacheStartupTask implements Runnable {
    final QueryCache cache;

    CacheStartupTask(QueryCache cache, CacheAccessToken token) {
        this.cache = cache;
    }

    @Override
    public void run() {
        QueryCache.getProcessorOf(cache).routing().attach(cache);
    }
}
