/*
 * Runs the delivery of a snapshot's items and ticker id to the requests waiting on it.
 */
package solleza.cache;

/**
 * Replays the items and ticker id of a snapshot to all its waiting requests.
 */
class ItemsDeliveryTask implements Runnable {
    final PendingResult result;

    ItemsDeliveryTask(PendingResult result) {
        this.result = result;
    }

    @Override
    public void run() {
        // All the delivery work happens in PendingResult.flushItems. This task only carries the
        // snapshot to the executor it is dispatched on.
        PendingResult.flushItems(result);
    }
}
