/*
 * Runs on the processor when the server gives a cached query the id of its update stream. The id
 * is stored on the manager, and a snapshot is taken and handed to the manager's worker for
 * delivery. Unlike the error and data tasks, it never completes the query.
 */
package solleza.cache;

import solleza.xml.ResultSetTickerId;

/**
 * Runs on the processor: stores the ticker id of the cached query's update stream and passes it,
 * with the items so far, to the waiting requests.
 */
class ClientTickerIdTask implements Runnable {
    final CacheDataClient owner;
    final ResultSetTickerId tickerId;

    ClientTickerIdTask(CacheDataClient owner, ResultSetTickerId tickerId) {
        this.owner = owner;
        this.tickerId = tickerId;
    }

    @Override
    public void run() {
        CacheManager.setTickerId(owner.manager, tickerId);
        // The snapshot is taken after the id is stored, so the snapshot includes it.
        PendingResult result = owner.manager.snapshot();
        CacheManager.workerOf(owner.manager).dispatch(new ItemsDeliveryTask(result));
    }
}
