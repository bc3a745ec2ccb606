/*
 * Runs on the processor to end a cached query that failed with a structured error. The error and
 * its flag are stored on the query's cache manager before the query is completed. The flag is
 * passed on unchanged, so the manager alone decides how a query error and an update error differ.
 */
package solleza.cache;

import solleza.xml.QueryError;

/**
 * Runs on the processor: the server answered the cached query with an error, which ends it.
 * The flag tells a query error (true) from an update error (false).
 */
class ClientQueryErrorTask implements Runnable {
    final CacheDataClient owner;
    final QueryError error;
    final boolean streamed;

    ClientQueryErrorTask(CacheDataClient owner, QueryError error, boolean streamed) {
        this.owner = owner;
        this.error = error;
        this.streamed = streamed;
    }

    @Override
    public void run() {
        // The error is stored before completion is invoked, so whatever runs on completion finds
        // it already on the manager.
        CacheManager.setQueryError(owner.manager, error, streamed);
        CacheDataClient.invokeComplete(owner);
    }
}
