/*
 * Runs on the processor to end a cached query that failed with a plain error text. The text is
 * stored on the query's cache manager first, and only then is the query completed, so the text is
 * already in place when completion runs.
 */
package solleza.cache;

/**
 * Runs on the processor: the server answered the cached query with an error text, which ends it.
 */
class ClientErrorTextTask implements Runnable {
    final CacheDataClient owner;
    final String text;

    ClientErrorTextTask(CacheDataClient owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        CacheManager.setErrorText(owner.manager, text);
        CacheDataClient.invokeComplete(owner);
    }
}
