/*
 * Runs on the processor to take in one chunk of a cached query's data. Every chunk is appended to
 * the manager's list in the order the tasks run. Only a chunk marked as the end of the query
 * completes it.
 */
package solleza.cache;

import solleza.xml.ResultSet;

/**
 * Runs on the processor: stores one chunk of the cached query's data; the last chunk completes
 * the query.
 */
class ClientResultSetTask implements Runnable {
    final CacheDataClient owner;
    final ResultSet resultSet;

    ClientResultSetTask(CacheDataClient owner, ResultSet resultSet) {
        this.owner = owner;
        this.resultSet = resultSet;
    }

    @Override
    public void run() {
        CacheManager.resultSetsOf(owner.manager).add(resultSet);
        // The chunk is appended before this check, so the final chunk is already in the list when
        // completion runs. Until a chunk marked as the end arrives, the query stays open.
        if (resultSet.isEndOfQuery()) {
            CacheDataClient.invokeComplete(owner);
        }
    }
}
