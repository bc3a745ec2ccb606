/*
 * Static factories that wrap a callback in ClientCallback, InvokeLaterCallback or both, so the
 * result is delivered on a chosen thread. The wrappers decide when and where execute runs.
 */
package jalrotor.models;

/**
 * Wraps callbacks so their results arrive on the thread the receiver works on.
 */
public final class Callbacks {
    private Callbacks() {
    }

    /** The result is handed on later on the client thread. */
    @SuppressWarnings("unchecked")
    public static <T> Callback<T> wrap(Callback<? super T> callback) {
        return new ClientCallback(callback);
    }

    /** The result is handed on later on the UI thread. */
    @SuppressWarnings("unchecked")
    public static <T> Callback<T> create(Callback<? super T> callback) {
        return new InvokeLaterCallback(callback);
    }

    // guess: a deferred callback reaches the UI thread by way of the client thread
    @SuppressWarnings("unchecked")
    public static <T> Callback<T> createDeferred(Callback<? super T> callback) {
        return new ClientCallback(new InvokeLaterCallback(callback));
    }

    /** A raw callback handed a typed result later on the UI thread. */
    @SuppressWarnings("unchecked")
    public static <T> Callback<T> callbackHandler(Callback callback) {
        // The raw parameter is not checked against T, so the caller must make sure the callback
        // accepts the result it will be given.
        return new InvokeLaterCallback(callback);
    }
}
