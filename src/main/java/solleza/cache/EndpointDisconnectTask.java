/*
 * Runs when a server endpoint disconnects. It takes out of the cache every entry that was served
 * from that endpoint, logs each one and releases it.
 */
package solleza.cache;

import java.util.Set;
import java.util.logging.Level;

import jconnection.service.ClientSocket;

import jutils.ChartLogWriter;
import jutils.DataLogger;

/**
 * Removes the entries served from an endpoint that has disconnected; their data may be stale.
 */
class EndpointDisconnectTask implements Runnable {
    final QueryCache cache;
    final ClientSocket endpoint;

    EndpointDisconnectTask(QueryCache cache, ClientSocket endpoint) {
        this.cache = cache;
        this.endpoint = endpoint;
    }

    @Override
    public void run() {
        // The removal happens first and returns the managers it took out. The loop below therefore
        // releases only entries that are no longer reachable through the cache.
        Set<CacheManager> removed = QueryCache.removeForClientOf(cache, endpoint);
        for (CacheManager manager : removed) {
            // The snapshot is logged before the release, while the manager still holds its data.
            DataLogger.log(ChartLogWriter.DebugArea.CACHE, Level.INFO, "disconnected", endpoint, manager.snapshot());
            manager.release();
        }
    }
}
