/*
 * Holds the data client and a snapshot fixed at construction; run works only from that snapshot,
 * so changes made to the entry after it was taken are not sent.
 */
package solleza.cache;

/**
 * Runs on the dispatcher once the cached query has ended: sends its errors, then its result
 * sets, to every request that was waiting.
 */
class ClientCompletionTask implements Runnable {
    final CacheDataClient owner;
    final PendingResult result;

    ClientCompletionTask(CacheDataClient owner, PendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        PendingResult.flushErrors(result);
        PendingResult.flushResults(result);
    }
}
