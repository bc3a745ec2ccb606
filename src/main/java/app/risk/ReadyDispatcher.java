/*
 * A static helper that runs the callback on the caller's thread and does nothing when the callback
 * is null.
 */
package app.risk;

/** Runs what waited for a batch of contracts once all of them are ready. */
final class ReadyDispatcher {
    private ReadyDispatcher() {
    }

    static void notifyReady(Runnable callback, String name) {
        if (callback != null)
            callback.run();
    }
}
